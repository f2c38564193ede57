// Stand-in for the Baidu location SDK's fix: a network fix whose values come from the stub.location setting.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final StubLocationSetting fix;

    BDLocation(StubLocationSetting fix) {
        this.fix = fix;
    }

    /**
     * Always a network fix (161) here, unlike the Baidu SDK, which reports each fix's real type or
     * error.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return fix.latitude;
    }

    public double getLongitude() {
        return fix.longitude;
    }

    public double getAltitude() {
        return 0;
    }

    public float getRadius() {
        return 40f;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return fix.city;
    }

    public String getDistrict() {
        return fix.district;
    }

    public String getAddrStr() {
        return fix.address;
    }
}

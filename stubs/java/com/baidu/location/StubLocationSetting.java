// Stand-in helper (no SDK class): the fix the Baidu location and search stand-ins use, from system property stub.location.
package com.baidu.location;

/**
 * System property {@code stub.location} = "lat,lng,city,district,address",
 * default "30.5728,104.0668,成都市,武侯区,天府大道".
 */
public class StubLocationSetting {

    private static final String KEY = "stub.location";
    private static final String DEFAULT = "30.5728,104.0668,成都市,武侯区,天府大道";

    public final double latitude;
    public final double longitude;
    public final String city;
    public final String district;
    public final String address;

    private StubLocationSetting(String[] parts) {
        latitude = Double.parseDouble(parts[0].trim());
        longitude = Double.parseDouble(parts[1].trim());
        city = parts[2].trim();
        district = parts[3].trim();
        address = parts[4].trim();
    }

    public static StubLocationSetting read() {
        return new StubLocationSetting(System.getProperty(KEY, DEFAULT).split(",", 5));
    }
}

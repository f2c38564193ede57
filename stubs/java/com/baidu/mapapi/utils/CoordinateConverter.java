// Stand-in for the Baidu coordinate converter: COMMON (GCJ-02) to Baidu BD-09 by the public formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private LatLng coord;
    private CoordType from;

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from != CoordType.COMMON) {
            return coord;
        }
        double x = coord.longitude;
        double y = coord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}

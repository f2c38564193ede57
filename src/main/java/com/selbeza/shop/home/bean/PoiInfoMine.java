/*
 * One place in an area picker list: name, address and coordinates, each with a plain getter and
 * setter.
 */
package com.selbeza.shop.home.bean;

/**
 * 选择区域列表中的一个地点
 */
public class PoiInfoMine {
    private String poiName;//地点名称
    private String poiAddress;//地址
    /**
     * Coordinates are doubles and read as 0.0 until set.
     */
    private double latitude;
    private double longitude;

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

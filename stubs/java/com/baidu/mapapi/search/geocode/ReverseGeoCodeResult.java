// Stand-in for the Baidu reverse-geocode result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Only city is kept here, while the Baidu SDK's AddressComponent also carries province,
     * district, street and street number.
     */
    public static class AddressComponent {
        public String city;
    }

    private final String address;
    private final AddressComponent addressDetail;
    private final LatLng location;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, AddressComponent addressDetail, LatLng location, List<PoiInfo> poiList) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.location = location;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}

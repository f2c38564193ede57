// Stand-in for the Baidu geocoder (a map server): the answer is built from the request and the stub.location setting, on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StubLocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Answers with the setting's city, district and street at the requested point, and three
     * numbered places on that street around it.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        StubLocationSetting place = StubLocationSetting.read();
        LatLng point = option.location;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = place.city;
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        for (int i = 0; i < 3; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = place.address + (i + 1) + "号";
            poi.address = place.district + place.address + (i + 1) + "号";
            poi.city = place.city;
            poi.location = new LatLng(point.latitude + 0.001 * i, point.longitude + 0.001 * i);
            pois.add(poi);
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                place.city + place.district + place.address, detail, point, pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}

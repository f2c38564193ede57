// Stand-in for the Baidu POI search (a map server): answers are built from the request and the stub.location setting, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StubLocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** Places a city search finds for any keyword, over all pages. */
    private static final int FOUND = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Finds three places named after the keyword in the requested city, near the setting's point,
     * split into pages of pageCapacity.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        StubLocationSetting place = StubLocationSetting.read();
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        int from = option.pageNum * option.pageCapacity;
        for (int i = from; i < FOUND && i < from + option.pageCapacity; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = option.keyword + "(" + (i + 1) + ")";
            poi.address = option.keyword + "路" + (i + 1) + "号";
            poi.city = option.city;
            poi.location = new LatLng(place.latitude + 0.002 * i, place.longitude + 0.002 * i);
            pois.add(poi);
        }
        final PoiResult result;
        if (pois.isEmpty()) {
            result = new PoiResult(null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result = new PoiResult(pois);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for the Baidu indoor POI result (never produced: the app only searches in a city).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

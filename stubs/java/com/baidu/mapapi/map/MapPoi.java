// Stand-in for the Baidu map's clicked point of interest (never produced: the stand-in map takes no clicks).
package com.baidu.mapapi.map;

public class MapPoi {
}

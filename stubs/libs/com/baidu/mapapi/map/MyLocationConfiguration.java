/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): the location layer settings (mode, direction
 * shown, icon); nothing is drawn, so it keeps nothing.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}

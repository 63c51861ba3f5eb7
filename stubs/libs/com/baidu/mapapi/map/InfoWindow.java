/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): a popup view shown at a position with a
 * vertical offset; keeps the view (nothing is drawn at the position).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

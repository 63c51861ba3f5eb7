/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): draws nothing; keeps the overlays added
 * to it and the info window shown, and calls the marker click listener when a test asks
 * (performMarkerClick).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        // nothing is drawn
    }

    public void setMyLocationEnabled(boolean enabled) {
        // nothing is drawn
    }

    public void setMyLocationData(MyLocationData data) {
        // nothing is drawn
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // nothing is drawn
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }

    // ---- test-visible ----

    /** The overlays added so far (markers are Marker instances), in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** The info window currently shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Calls the registered marker click listener as a tap would; false if none is set. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}

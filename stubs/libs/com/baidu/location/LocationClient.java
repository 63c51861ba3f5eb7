/*
 * Stand-in for the Baidu location SDK (a device, not rebuilt): a location client that tracks whether it
 * was started and never delivers a fix (no listener is called).
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** No fix is ever delivered. */
    public int requestLocation() {
        return 0;
    }
}

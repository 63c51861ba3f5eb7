/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): an overlay added to a map; keeps an extra
 * info Bundle.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}

/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): there is no map engine to initialize.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context appContext) {
    }
}

/*
 * Stand-in for the Baidu map SDK (a map renderer, not rebuilt): initialize only keeps the
 * application context the map views would use.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}

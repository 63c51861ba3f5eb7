/*
 * Stand-in for microlog4android (not served by any registry): a small replacement that logs
 * through android.util.Log. Only the members the app calls.
 */
package com.google.code.microlog4android;

import android.util.Log;

public class Logger {
    private static int level = Log.DEBUG;
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    /** Called by PropertyConfigurator with the level from assets/microlog.properties. */
    public static void setLevel(int value) {
        level = value;
    }

    public void debug(String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }
}

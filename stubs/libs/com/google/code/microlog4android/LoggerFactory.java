/*
 * Stand-in for microlog4android (not served by any registry): a small replacement that logs
 * through android.util.Log. Only the members the app calls.
 */
package com.google.code.microlog4android;

public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }
}

/*
 * Static logging switches. d and v write only while the public DEBUG flag is true. da logs each
 * array element through d.
 */
package com.brinevan.sc.util;

import android.util.Log;

public class Logger {

	private final static String DEBUGLOG = "PSB";
	public static boolean DEBUG = false;
	/***支持演示用代码 ****/
	public static boolean DEMO = false;
	private final static String TAG = "psbclient";
	
	
	public static void d(Object obj) {
		if (DEBUG) {
			// d writes at error level under TAG. v writes at verbose level under DEBUGLOG, so the
			// two methods' messages are filtered separately.
			Log.e(TAG, obj == null ? "null" : obj.toString());
		}
	}

	public static void v(Object obj) {
		if (DEBUG) {
			Log.v(DEBUGLOG, obj == null ? "null" : obj.toString());
		}
	}

	public static void da(Object[] obj) {//(Debug Array)
		if (DEBUG) {
			if (obj != null) {
				for (Object item : obj) {
					d(item);
				}
			} else {
				// A null array logs the single word "null" instead of throwing.
				d("null");
			}
		}
	}

}

/*
 * Holds log-level constants and flags that are all false. The only method, e, passes its input to
 * Utils.isNotNull.
 */
package com.brinevan.sc.util;

public class LogUtil {
	private final static int LOGCAT_LEVEL = 80;
	private static final int LOG_LEVEL_DEBUG = 2;
	private static final int LOG_LEVEL_INFO = 4;
	private static final int LOG_LEVEL_WARN = 8;
	private static final int LOG_LEVEL_ERROR = 16;
	private static final String TAG = "jda";

	/** 是否开启日志记录 */
	private static final boolean DEBUG = false;
	private static final boolean INFO = false;
	private static final boolean WARN = false;
	private static final boolean ERROR = false;


	public static void e(String input) {
		Utils.isNotNull(input);
	}

}

/*
 * Static string checks, a toast helper that can be called from any thread, and a version lookup.
 */
package com.brinevan.sc.util;

import android.content.Context;
import android.os.Looper;

import com.brinevan.sc.PsbApplication;

/**
 * 通用工具
 */
public class Utils {

	public static boolean isNull(String str) {
		// Whitespace-only strings count as empty, so "  " gives true.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/** 手机号码：1 开头的 11 位数字 */
	public static boolean isMobileNO(String mobile) {
		// The second digit must be 3 to 9 and there must be 11 digits in all, so "13800000001"
		// passes and "1380000" fails.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 显示 Toast，可在任意线程调用 */
	public static void showToast(final String message) {
		Runnable show = new Runnable() {
			public void run() {
				PsbApplication.getInstance().showToastMessage(message);
			}
		};
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper through TaskExecutor.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			TaskExecutor.runTaskOnUiThread(show);
		}
	}

	/** 当前版本名 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure, such as an unknown package name, yields an empty string.
			return "";
		}
	}
}

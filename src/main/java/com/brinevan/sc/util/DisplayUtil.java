/*
 * Stores the screen size in static fields. Both fields read 0 until init sets them.
 */
package com.brinevan.sc.util;

public class DisplayUtil {

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * 初始化屏幕的宽、高
	 * 
	 * @param widthPixels
	 * @param heightPixels
	 */
	public static void init(int widthPixels, int heightPixels) {
		screenWidth = widthPixels;
		screenHeight = heightPixels;
	}
	
}

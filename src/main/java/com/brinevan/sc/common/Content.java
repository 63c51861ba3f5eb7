/*
 * Shared constants: server result codes, HTTP timeouts in milliseconds, and folder paths under
 * external storage.
 */
package com.brinevan.sc.common;

import android.os.Environment;

/**
 * SDCARDHOME is read once, when the class loads, and every other path is built on it, e.g.
 * SDCARDCRASH is that root plus "cache/crash/".
 */
public class Content {

	/**HTTP返回CODE，成功*/
	public static final String		RESULTSUCCESS	= "0";
	/**HTTP返回CODE，失败*/
	public static final String		RESULTFAIL		= "1010";
	/**HTTP请求超时时间,默认30秒*/
	public final static int HTTPTIMEOUT				= 30000;
	/**网络请求超时时间*/
	public final static int HTTPREQUESTTIMEOUT		= 30000;
	
	/**SD卡路径*/
	public static final String SDCARDHOME			= Environment.getExternalStorageDirectory().getPath() + "/";
	/**缓存文件存放路径*/
	public static final String SDCARDCACHE			= SDCARDHOME + "cache/";
	/**日志文件存放路径*/
	public static final String SDCARDCRASH			= SDCARDCACHE + "crash/";
	/**图片文件存放路径*/
	public static final String SDCARDIMAGE			= SDCARDHOME + "image/";
	/**视频文件存放路径*/
	public static final String SDCARDVIDEO			= SDCARDHOME + "video/";
	/**声音文件存放路径*/
	public static final String SDCARDSOUND			= SDCARDHOME + "sound/";
	/**其他文件存放路径*/
	public static final String SDCARDFILE			= SDCARDHOME + "file/";
}

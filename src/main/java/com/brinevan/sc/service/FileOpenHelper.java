/*
 * Builds a view Intent for a local file with the apk MIME type but does not start it; the caller
 * launches it.
 */
package com.brinevan.sc.service;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开下载的文件
 */
public class FileOpenHelper {

	/** 安装 apk 的 Intent（由 Application 上下文启动，故带 FLAG_ACTIVITY_NEW_TASK） */
	public static Intent openApkFile(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		return intent;
	}
}

/*
 * Fetches images into a cache directory and Base64-encodes files. getImage and GetImageStr2 both
 * stream their bytes through copy, which closes both streams in a finally block. asyncImageLoad
 * hands the fetch to a background task.
 */
package com.brinevan.sc.util;

import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import com.brinevan.sc.listener.ImageLoadSuccessListener;
import com.brinevan.sc.service.AsyncImageTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片下载、缓存与编码
 */
public class ImageUtil {

	/** 后台下载图片到缓存目录后显示 */
	public static void asyncImageLoad(ImageView imageView, String url, String cacheDir,
			ImageLoadSuccessListener listener) {
		AsyncImageTask task = new AsyncImageTask(imageView, cacheDir);
		// The listener is attached before execute, so the task already holds it when it starts.
		task.setImageLoadSuccessListener(listener);
		task.execute(url);
	}

	/** 取图片：缓存中有则直接用，否则下载到缓存 */
	public static Uri getImage(String url, String cachePath) throws IOException {
		// The cache name is the URL's hash in hex followed by its last path segment, so
		// ".../img/a.png" ends in "a.png". A URL with no slash keeps the whole URL, because
		// lastIndexOf returns -1 and the substring then starts at 0.
		File file = new File(cachePath, Integer.toHexString(url.hashCode()) + url.substring(url.lastIndexOf('/') + 1));
		if (!file.exists()) {
			// The download goes to a ".part" file and gets the final name only after the copy
			// returns, so the exists check above never sees a half-written file under that name.
			File part = new File(file.getPath() + ".part");
			InputStream in = new URL(url).openStream();
			try {
				copy(in, new FileOutputStream(part));
			} finally {
				in.close();
			}
			part.renameTo(file);
		}
		return Uri.parse(file.getPath());
	}

	/** 文件内容的 Base64 */
	public static String GetImageStr2(String path) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(new FileInputStream(path), out);
			return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			// Any read failure, such as a missing file, yields an empty string instead of an
			// exception.
			return "";
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}

/*
 * Moves each new camera picture from the fixed temp file into a category folder, and shows a
 * folder's pictures as 64 dp thumbnails, each with a long-press handler.
 */
package com.brinevan.sc.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevan.sc.ui.listener.ImgLongPress;

import java.io.File;

/**
 * 业务申请的拍照附件：按类别目录保存、显示缩略图、删除
 */
public class ImageTools {
	/** 相机输出的临时图片，见 BaseActivity.takePhotos() */
	private static final String TEMP_IMAGE = "tempimage.jpg";

	/** 把相机刚拍的临时图片存入类别目录，命名为 <YWLX>_<WJLX>_<序号>.<扩展名>，并在容器中加缩略图 */
	public static void initPhotos(Context context, LinearLayout container, String dir, String ywlx, String wjlx) {
		File temp = new File(FileUtil.getPsbRootDir(), TEMP_IMAGE);
		if (!temp.isFile()) {
			// Returns quietly when no temp picture exists.
			return;
		}
		File folder = new File(dir);
		folder.mkdirs();
		String ext = TEMP_IMAGE.substring(TEMP_IMAGE.lastIndexOf('.'));
		// Names use the current milliseconds, not a count; if a name is taken, _1, _2 and so on
		// are added with a fresh time until one is free.
		File photo = new File(folder, ywlx + "_" + wjlx + "_" + System.currentTimeMillis() + ext);
		for (int i = 1; photo.exists(); i++) {
			photo = new File(folder, ywlx + "_" + wjlx + "_" + System.currentTimeMillis() + "_" + i + ext);
		}
		// renameTo moves the file away from the temp path; a thumbnail is added only if the move
		// worked.
		if (temp.renameTo(photo)) {
			addThumbnail(context, container, photo.getPath());
		}
	}

	/** 显示目录下的全部图片 */
	public static void showImages(Context context, LinearLayout container, String dir) {
		// Cleared first, so repeated calls do not stack duplicate thumbnails.
		container.removeAllViews();
		for (String path : FileUtil.getFilePathsformSdCard(new File(dir))) {
			addThumbnail(context, container, path);
		}
	}

	/** 删除目录下的全部图片 */
	public static void deleteAllPhoto(String dir) {
		for (String path : FileUtil.getFilePathsformSdCard(new File(dir))) {
			// Only files directly in dir are deleted; subfolders stay.
			new File(path).delete();
		}
	}

	/** 缩略图，长按可删除 */
	private static void addThumbnail(Context context, LinearLayout container, String path) {
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Sample size comes from the shorter side: at density 2 the target is 128 px, so a 3000 by
		// 4000 photo gets 3000 / 128 = 23. If the bounds cannot be read, the result is clamped to
		// 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
		options.inJustDecodeBounds = false;
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(BitmapFactory.decodeFile(path, options));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(4, 4, 4, 4);
		image.setOnLongClickListener(new ImgLongPress(context, path));
		container.addView(image, params);
	}
}

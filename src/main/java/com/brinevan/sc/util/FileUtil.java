/*
 * Builds paths under the psb folder on external storage, and creates, lists and replaces files
 * there.
 */
package com.brinevan.sc.util;

import android.os.Environment;

import com.brinevan.sc.config.FileConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SD 卡上 App 目录的文件操作
 */
public class FileUtil {
	private static final String PSB_DIR = "psb";

	/** App 根目录，结尾不带 / */
	public static String getPsbRootDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/" + PSB_DIR;
	}

	/** 在根目录下建子目录 */
	public static void createFloderBaseOnPsb(String folder) {
		// The mkdirs result is ignored; folders that already exist are left alone.
		new File(getPsbRootDir(), folder).mkdirs();
	}

	/** 图片缓存目录 */
	public static String getImageDirs() {
		createFloderBaseOnPsb(FileConfig.SDCARDIMAGE);
		return getPsbRootDir() + "/" + FileConfig.SDCARDIMAGE;
	}

	/** 目录下各文件的完整路径，按名称排序 */
	public static List<String> getFilePathsformSdCard(File dir) {
		List<String> paths = new ArrayList<String>();
		// listFiles returns null when dir is not a readable directory, and the method then returns
		// an empty list.
		File[] files = dir.listFiles();
		if (files != null) {
			// Sorted by File order, which compares full paths; subfolders are skipped.
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					paths.add(file.getPath());
				}
			}
		}
		return paths;
	}

	/** 新建文件，已有的先删除 */
	public static void createOrReplaceFile(File file) throws IOException {
		if (file.exists()) {
			file.delete();
		}
		// Creates missing parent folders first, since createNewFile throws IOException without
		// them.
		file.getParentFile().mkdirs();
		file.createNewFile();
	}
}

/*
 * Builds directories under the app's folder on external storage, creating each one when it is
 * asked for; the image cache directory is one of them.
 */
package com.zenvoria.client.push;

import android.os.Environment;

import java.io.File;

/**
 * 应用文件的存放目录（外部存储下的应用目录）
 */
public class FileHelper {
	public static final String APP_DIR = "zenvoria";

	/** 应用目录下的子目录，不存在时创建 */
	public static File getPath(String dir) {
		File path = new File(new File(Environment.getExternalStorageDirectory(), APP_DIR), dir);
		// mkdirs returns false when the directory already exists, so its result is not checked.
		path.mkdirs();
		return path;
	}

	/** 图片缓存目录 */
	public static String getSaveFilePath() {
		return getPath("fresco").getPath();
	}
}

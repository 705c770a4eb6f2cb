/*
 * Reads and writes whole UTF-8 text files by name in the app's private files directory, returning
 * null or logging on I/O errors instead of throwing.
 */
package com.zenvoria.client.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用私有目录下的文本文件读写
 */
public class FileUtils {

	/** 文件不存在或读取失败时返回 null */
	public static String readFile(Context context, String name) {
		try (FileInputStream in = context.openFileInput(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the file, which ends the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			// Decoding once, after all bytes are collected, keeps a multi-byte character that is
			// split across two 4096-byte reads intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static void writeFile(Context context, String name, String content) {
		// MODE_PRIVATE replaces any existing content rather than appending to it.
		try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtil.loge("writeFile " + name + ": " + e);
		}
	}
}

/*
 * Saves and reads small text files. saveFile writes the given content under a fixed pharmacy_data
 * folder in external storage. It replaces any file of that name there and reports success as a
 * boolean. getContent takes a full path instead and returns at most the first 128 bytes as a
 * string, or null.
 */
package com.bupt.pharmacyclient.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地文件保存工具类，可以新建文件、保存内容
 */
public class FileSimpleUtils {
	private static final String tag = "FileSave";

	/***
	 * @param filename
	 *            指定文件名
	 * @param content
	 *            要保存的内容
	 * @return 是否保存成功
	 */
	public static boolean saveFile(String filename, String content) {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/pharmacy_data/";
		File filepath = new File(path);
		if (!filepath.exists() || !filepath.isDirectory()) {
			// mkdir creates only the last directory, so it fails when the external storage root
			// itself is missing.
			if (filepath.mkdir()) {
				Log.i(tag, "path： " + path + "创建成功");
			}
		}
		File file = new File(path + filename);
		FileWriter out = null;
		if (file.exists()) {
			// If deletion fails the method still goes on; FileWriter below then truncates and
			// overwrites the existing file.
			if (file.delete()) {
				Log.i(tag, "File： " + filename + "存在，已经删除成功");
			} else {
				Log.i(tag, "File： " + filename + "存在，删除失败  无法保存文件");
			}
		}
		try {
			// createNewFile returns false for an existing file without throwing, and that result
			// is ignored; only an IOException aborts with false.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(tag, "File： " + filename + "创建失败");
			return false;
		}
		try {
			out = new FileWriter(file);
			out.write(content);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// A failure while closing is only printed, so the method can still return true.
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/***
	 * 
	 * @param filepath
	 *            文件路径
	 * @return 返回文件内容
	 * 
	 * @note 直接读取固定长度的文件，只读取128个字节的长度
	 */
	public static String getContent(String filepath) {
		String content = null;
		byte[] buffer = new byte[128];
		File file = new File(filepath);
		if (file.exists()) {
			try (FileInputStream fi = new FileInputStream(file)) {
				// A single read fills at most 128 bytes; longer files are cut off.
				fi.read(buffer);
				content = new String(buffer);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}
}

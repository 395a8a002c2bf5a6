/*
 * Manages two working folders, sentbox and inbox, under the app's private files directory, and
 * names files in them by timestamp. getInstance builds one process-wide instance from the first
 * Context it receives; later contexts are ignored. Outgoing bitmaps are compressed through
 * DoctorImageUtils and written to sentbox, incoming images get an empty file created in inbox, and
 * clearAll empties both folders.
 */
package com.bupt.pharmacyclient.fileUpload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bupt.pharmacyclient.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * We Use this class to manage the file box
 * 
 * 
 */
public class FileManager {

	private static FileManager _sharedManager = null;

	private Context mContext = null;

	private String sentBox = "sentbox";
	private String inBox = "inbox";

	private File fileSentBox = null;
	private File fileInbox = null;

	/**
	 * Exceptions while creating the folders are only logged. With a null context, both folder
	 * fields stay null.
	 */
	FileManager(Context context) {
		try {
			mContext = context;
			createCacheFileBox(context);
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}

	}
	public File getFileSentBox() {
		// The folders are created lazily when construction could not make them; with a null
		// context this still returns null.
		if (fileSentBox == null) {
			createCacheFileBox(mContext);
		}
		return fileSentBox;
	}

	public void setFileSentBox(File fileSentBox) {
		this.fileSentBox = fileSentBox;
	}

	public File getFileInbox() {
		if (fileInbox == null) {
			createCacheFileBox(mContext);
		}
		return fileInbox;
	}

	public void setFileInbox(File fileInbox) {
		this.fileInbox = fileInbox;
	}

	private void createCacheFileBox(Context context) {

		if (context != null) {
			File cacheDir = context.getFilesDir();
			LogUtil.d("cacheDir = " + cacheDir);
			fileSentBox = new File(cacheDir, sentBox);
			if (!fileSentBox.exists()) {
				fileSentBox.mkdirs();
			}

			fileInbox = new File(cacheDir, inBox);
			if (!fileInbox.exists()) {
				fileInbox.mkdirs();
			}
		}
	}

	// ======sngleton
	public static FileManager getInstance(Context context) {
		if (_sharedManager == null) {
			_sharedManager = new FileManager(context);
		}
		return _sharedManager;
	}

	// ========outgoing
	public File saveLocalImage(Bitmap bitmap, int maxSize) {
		// maxSize is in kilobytes, since bitmapToBytes multiplies it by 1024; 0 gives a single
		// quality-100 JPEG.
		String name = genFileName() + ".jpeg";
		byte[] bufImage = DoctorImageUtils.bitmapToBytes(bitmap, maxSize, Bitmap.CompressFormat.JPEG);

		File file;
		try {
			if (fileSentBox == null) {
				createCacheFileBox(mContext);
			}
			LogUtil.d("fileSentBox = " + fileSentBox);
			file = new File(fileSentBox.getAbsoluteFile(), name);
			// Names are unique only to the millisecond: a second save in the same millisecond
			// finds the file already there, createNewFile returns false, and the stream overwrites
			// it. Any IO failure yields null.
			file.createNewFile();
			try (FileOutputStream os = new FileOutputStream(file)) {
				os.write(bufImage);
			}
			LogUtil.d("Saved file to:" + file.getAbsolutePath());

		} catch (FileNotFoundException e) {
			LogUtil.e(e.getMessage(), e);
			file = null;
		} catch (IOException e) {
			LogUtil.e(e.getMessage(), e);
			file = null;
		}

		return file;
	}

	// ========incoming
	public String genLocalPathForIncomingImage(String fileName) {

		// The timestamp is appended straight to the given name, with no separator or extension. A
		// failed createNewFile is logged and the path is still returned.
		fileName = fileName + genFileName();
		File file = new File(fileInbox.getAbsoluteFile(), fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return file.getAbsolutePath();

	}

	/**
	 * 生成文件名
	 * 
	 * @return
	 */
	public String genFileName() {
		Date now = new Date();
		// SSSS pads the milliseconds to four digits, so 42 ms ends the name with 0042.
		DateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
		return format.format(now);
	}

	/**
	 * clear both inbox/sentbox for temp images
	 */
	public void clearAll() {
		clearDir(fileSentBox);
		clearDir(fileInbox);
	}

	private void clearDir(File dir) {

		String files[] = dir.list();
		// Each entry is deleted on its own; a failure is logged and the loop moves on, so
		// non-empty subfolders remain.
		for (int i = 0; i < files.length; i++) {
			try {
				deleteFile(new File(dir, files[i]));
			} catch (Exception e) {
				LogUtil.e(e.toString(), e);
			}
		}
	}

	private void deleteFile(File f) {
		if (!f.exists()) {
			throw new IllegalArgumentException("Delete: no such file or directory: ");
		}
		if (!f.canWrite()) {
			throw new IllegalArgumentException("Delete: write protected: ");
		}
		if (f.isDirectory()) {
			String[] files = f.list();
			if (files.length > 0) {
				throw new IllegalArgumentException("Delete: directory not empty: ");
			}
		}
		boolean success = f.delete();
		if (!success) {
			throw new IllegalArgumentException("Delete: deletion failed");
		}
		LogUtil.d("delete ok : " + f.getName());
	}
}

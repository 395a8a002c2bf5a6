/*
 * Shrinks bitmaps and encodes them to bytes. createScaledImage picks a fixed target size from the
 * source's orientation and lets ThumbnailUtils scale and center-crop to it. bitmapToBytes
 * re-encodes at falling quality until the output fits a size limit given in kilobytes.
 */
package com.bupt.pharmacyclient.fileUpload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.bupt.pharmacyclient.util.LogUtil;

import java.io.ByteArrayOutputStream;

public class DoctorImageUtils {

	/**
	 * Creates a centered bitmap of the desired size.
	 * 
	 * @param source
	 *            original bitmap source
	 * @param maxEdge
	 *            maximum edge length
	 * @param minEdge
	 *            minimum edge length
	 */

	public static Bitmap createScaledImage(Bitmap source, int maxEdge, int minEdge, int thumbnailUtilsOptions) {
		int width = source.getWidth();
		int height = source.getHeight();
		int targetedWidth = width;
		int targetedHeight = height;

		if (width <= 0 && height <= 0) {
			LogUtil.e("width and height shoudl > 0");
			return null;
		} else {
			// Images within maxEdge on both sides keep their size. Larger ones get a fixed target
			// whatever their ratio: e.g. 2000x1000 with maxEdge 800 and minEdge 600 becomes
			// 800x600 after cropping.
			if (width > maxEdge || height > maxEdge) {
				if (width > height) {
					// scale to size:maxEdge * minEdge
					targetedWidth = maxEdge;
					targetedHeight = minEdge;
				} else if (width < height) {
					// scale to size:minEdge* maxEdge
					targetedWidth = minEdge;
					targetedHeight = maxEdge;
				} else {// width==height

					targetedWidth = maxEdge;
					targetedHeight = maxEdge;
				}
			}
		}

		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inScaled = false;

		return ThumbnailUtils.extractThumbnail(source, targetedWidth, targetedHeight, thumbnailUtilsOptions);
	}

	public static byte[] bitmapToBytes(Bitmap bm, int maxSize, Bitmap.CompressFormat format) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		int i = 0;
		// maxSize arrives in kilobytes; 0 means no limit, and a single pass at quality 100 is
		// used.
		maxSize = maxSize * 1024;
		LogUtil.d("SampleBitmap maxSize = " + maxSize);
		if (maxSize != 0) {
			// At most four passes, at quality 100, 60, 36 and 21. The loop stops early once the
			// output is within maxSize, and the last result is returned even if it is still
			// larger.
			do {
				baos.reset();
				bm.compress(format, quality, baos);
				i++;
				quality = (int) (quality * 0.6);// 质量压缩方法
				LogUtil.d("SampleBitmap baos.size() = " + baos.size());
			} while (baos.size() > maxSize && i < 4);
		} else {
			bm.compress(format, quality, baos);
		}
		return baos.toByteArray();
	}
}

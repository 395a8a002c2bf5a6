/*
 * Runs the picture-picking flow shared by subclasses. A dialog chooses camera or gallery, and
 * onActivityResult routes each result by request code. onImagePicked then either hands a licence
 * straight to the subclass or sends a header through the system crop screen; when no crop screen
 * exists it decodes a scaled copy instead. mPendingFile is created for each dialog choice; it is
 * both the camera's output and the place a header is saved.
 */
package com.bupt.pharmacyclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.fileUpload.DoctorImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the screens that pick a picture with the camera or from the gallery. A header
 * (isUploadHeader) is cropped, saved to mCurrentPhotoFile and handed to onHeaderSelectedCallBack;
 * a licence is handed to onLicenseSelectedCallBack as the picture's Uri.
 */
public class ImagePickBaseActivity extends BaseActivity {

	/**
	 * Request codes that tell onActivityResult which of the three launched screens is answering.
	 */
	private static final int REQUEST_CAMERA = 3021;
	private static final int REQUEST_GALLERY = 3022;
	private static final int REQUEST_CROP = 3023;
	/**
	 * Side in pixels of the square header, used for the crop output and for the sample-size
	 * calculation.
	 */
	private static final int HEADER_SIZE = 300;
	private static final String PHOTO_DIR = "/qiahao/";

	protected File mCurrentPhotoFile;
	protected boolean isUploadHeader = true;
	/**
	 * A new timestamped file per dialog choice; the camera writes to it and onHeaderPicked saves
	 * over it.
	 */
	private File mPendingFile;

	protected void showHeaderModificationDialog() {
		String[] items = { getString(R.string.take_photo), getString(R.string.photo_from_sdcard) };
		new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPendingFile = new File(Environment.getExternalStorageDirectory() + PHOTO_DIR,
						"photo" + System.currentTimeMillis() + ".jpg");
				// Creates the folder first, so it exists before the camera or saveBitmap writes
				// there.
				mPendingFile.getParentFile().mkdirs();
				if (which == 0) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPendingFile));
					// With no app to handle the capture intent, an error toast is shown instead of
					// starting it.
					if (intent.resolveActivity(getPackageManager()) == null) {
						mToast.makeText(R.string.Open_the_equipment_failure);
						return;
					}
					startActivityForResult(intent, REQUEST_CAMERA);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, REQUEST_GALLERY);
				}
			}
		}).setNegativeButton(R.string.common_cancel, null).show();
	}

	/** Called with the cropped header, or null when the picture could not be read. */
	protected void onHeaderSelectedCallBack(Bitmap bp) {
	}

	/** Called with the file:// or content:// Uri of the picked licence. */
	protected void onLicenseSelectedCallBack(Uri url) {
		Log.i(TAG, "licence picked: " + url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed picker changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			// The camera result is read from mPendingFile, the file named in EXTRA_OUTPUT, not
			// from data.
			onImagePicked(Uri.fromFile(mPendingFile));
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			onImagePicked(data.getData());
		} else if (requestCode == REQUEST_CROP) {
			// The crop screen returns the bitmap itself under "data" because return-data was
			// requested.
			onHeaderPicked(data == null ? null : (Bitmap) data.getParcelableExtra("data"));
		}
	}

	private void onImagePicked(Uri uri) {
		if (!isUploadHeader) {
			// Only a camera file becomes mCurrentPhotoFile; a gallery content Uri leaves the field
			// as it was.
			if ("file".equals(uri.getScheme())) {
				mCurrentPhotoFile = new File(uri.getPath());
			}
			onLicenseSelectedCallBack(uri);
			return;
		}
		Intent crop = new Intent("com.android.camera.action.CROP");
		crop.setDataAndType(uri, "image/*");
		crop.putExtra("crop", "true");
		crop.putExtra("aspectX", 1);
		crop.putExtra("aspectY", 1);
		crop.putExtra("outputX", HEADER_SIZE);
		crop.putExtra("outputY", HEADER_SIZE);
		crop.putExtra("return-data", true);
		if (crop.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(crop, REQUEST_CROP);
		} else {
			// With no crop screen, a downscaled copy is decoded and used as the header without
			// cropping.
			onHeaderPicked(decodeImage(uri));
		}
	}

	private void onHeaderPicked(Bitmap bitmap) {
		// A null bitmap skips saving but still reaches the callback, where null means the picture
		// was unreadable.
		if (bitmap != null) {
			try {
				saveBitmap(mPendingFile.getAbsolutePath(), bitmap);
				// Set only after the write succeeds.
				mCurrentPhotoFile = mPendingFile;
			} catch (IOException e) {
				Log.e(TAG, "saving the header failed", e);
			}
		}
		onHeaderSelectedCallBack(bitmap);
	}

	/** Reads the picture scaled down to about the header size. */
	private Bitmap decodeImage(Uri uri) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			decode(uri, opts);
			opts.inJustDecodeBounds = false;
			// Example: a 3000x2000 picture gives 2000 / 300 = 6. A picture whose shorter side is
			// under 600 px gives 0 or 1 here, so the floor of 1 decodes it at full size.
			opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / HEADER_SIZE);
			return decode(uri, opts);
		} catch (IOException e) {
			Log.e(TAG, "reading the picture failed", e);
			return null;
		}
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}

	/** The picture as a JPEG of at most about 100 KB. */
	protected Bitmap compressImage(Bitmap image) {
		byte[] jpeg = DoctorImageUtils.bitmapToBytes(image, 100, Bitmap.CompressFormat.JPEG);
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	/** Writes the bitmap as a JPEG file, creating its folder. */
	protected void saveBitmap(String path, Bitmap bitmap) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			// JPEG quality 80. An IOException from opening, writing or closing the stream reaches
			// the caller.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}

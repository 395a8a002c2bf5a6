/*
 * Uploads local files to a fixed file server as multipart HTTP POSTs, one background task per file
 * path. uploadFile schedules a task through UploadExecutor and records its Future in a static map
 * keyed by path. The task builds the server URI, runs upload and then removes its entry, while
 * cancelUpload removes and interrupts a task by path. upload streams the file, reports progress,
 * and turns the response into a transferFinished or transferFailed callback.
 */
package com.bupt.pharmacyclient.fileUpload;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class FileUpload {
	private final String TAG = getClass().getSimpleName();

	private static final int connect_time_out = 45 * 1000;

	private static final int socket_time_out = 60 * 1000;
	private static FileUpload _sharedUploader = null;
	/**
	 * One Future per in-flight path; static, and read or changed only under the uploader's
	 * monitor.
	 */
	private static final HashMap<String, Future<?>> _uploadTaskHashMap = new HashMap<String, Future<?>>();

	FileUpload() {
	}

	public static synchronized FileUpload getInstance() {
		if (_sharedUploader == null) {
			_sharedUploader = new FileUpload();
		}
		return _sharedUploader;
	}

	public synchronized boolean cancelUpload(String filepath) {
		Future<?> uploadTask = _uploadTaskHashMap.remove(filepath);
		boolean cancel = false;

		if (uploadTask != null) {
			Log.i(TAG, "FileUpload: Cancel upload task -- " + filepath);
			// cancel(true) interrupts the worker thread; the progress callback in upload watches
			// for this and aborts the POST. Returns false when the path has no task.
			cancel = uploadTask.cancel(true);
		}
		return cancel;
	}

	/**
	 * Starts uploading the file on a background thread and returns an error
	 * code. A file that is already being uploaded is not queued again. The task's entry is put in
	 * the map before the task can remove it, since both hold this uploader's lock.
	 * 
	 * @param filepath
	 * @param type
	 * @param listener
	 * @return
	 */
	public synchronized int uploadFile(final String filepath, final int type, final ProgressListener listener) {
		Log.d(TAG, "HW_IMAGE uploadFile!!!! ");
		// An empty path, or one already in the map, returns UNKNOWN without scheduling anything.
		if (!TextUtils.isEmpty(filepath) && !_uploadTaskHashMap.containsKey(filepath)) {

			try {
				Future<?> uploadTaskFuture = UploadExecutor.executeOnBackgroundThread(new Runnable() {
					@Override
					public void run() {
						URI hostUri;
						try {
							// The upload type travels as a query parameter: e.g. type 2 appends
							// &type=2 to the server URL.
							hostUri = new URI(FileUpload.getFileServerUrl() + "&type=" + type);
							upload(hostUri, filepath, listener);
						} catch (URISyntaxException e) {
							Log.e(TAG, "file upload URISyntaxException:", e);
						}
						Log.d(TAG, "FileUpload removed upload task from list -- " + filepath);
						synchronized (FileUpload.this) {
							// The entry is removed whether the upload succeeded or failed, so the
							// same path can be uploaded again afterwards.
							_uploadTaskHashMap.remove(filepath);
						}

					}
				});
				Log.d(TAG, "FileUpload added upload task in list -- " + filepath);
				_uploadTaskHashMap.put(filepath, uploadTaskFuture);
			} catch (Exception e) {
				Log.e(TAG, "file upload completed exception:", e);
			}
			return UploadError.NO_ERROR.code();
		} else {
			return UploadError.UNKNOWN.code();
		}
	}

	public int upload(URI hostUri, String filepath, final ProgressListener listener) {
		HttpParams params = new BasicHttpParams();

		// Waits up to 45 s to connect and 60 s between reads.
		HttpConnectionParams.setConnectionTimeout(params, connect_time_out);
		HttpConnectionParams.setSoTimeout(params, socket_time_out);
		final HttpClient client = new DefaultHttpClient(params);

		final File file = new File(filepath);
		final HttpPost post = new HttpPost(hostUri);
		post.addHeader("Connection", "close");
		int statusCode = -1;

		try {
			Log.d(TAG, "upload url:" + hostUri);
			// Create a customized http entity to report progress
			CustomMultiPartEntity entity = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {
				@Override
				public void transferred(long num) {
					Log.d(TAG, "transferred bytes:" + num);

					// Abort the request once the upload thread is interrupted
					if (Thread.interrupted()) {
						Log.i(TAG, "FileUpload  is interrupted");
						post.abort();
					} else {
						// Clamps the count to the file length, so a listener computing a
						// percentage never goes past 100.
						if (num > file.length()) {
							num = file.length();
						}
						if (listener != null) {
							listener.transferred(num);
						}
					}
				}
			});

			FileBody fb = new FileBody(file);
			entity.addPart("file", fb);

			Log.d(TAG, "FileUpload: file size " + file.length());

			// Set the entity of this post request
			post.setEntity(entity);

			// Add retry handler
			DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(3, true);
			((AbstractHttpClient) client).setHttpRequestRetryHandler(retryHandler);
			HttpResponse response = client.execute(post);

			statusCode = response.getStatusLine().getStatusCode();
			Log.d(TAG, "FileUpload result code:" + statusCode + " line:" + response.getStatusLine());
			// Handle response back from script.
			if (listener != null) {
				String responseBody = inputStreamToString(response.getEntity().getContent());
				Log.e(TAG, "responseBody is " + responseBody);
				String downloadUrl = "";
				String expires = "";
				String fileId = "";
				// A missing body is treated as 204, which routes to transferFailed even if the
				// server answered 200.
				if (responseBody == null) {
					statusCode = HttpStatus.SC_NO_CONTENT;
				}
				if (HttpStatus.SC_OK == statusCode) {
					fileId = "defaultFileId";
					expires = "defaultExpires";
					// On 200 the trimmed body is the download URL; fileId and expires are fixed
					// strings.
					downloadUrl = responseBody.trim();
					Log.i(TAG, "downloadUrl is " + downloadUrl);
					listener.transferFinished(statusCode, downloadUrl, file.getAbsolutePath(), fileId, expires);

				} else {
					listener.transferFailed(statusCode, file.getAbsolutePath());

				}

			}

		} catch (Exception e) {
			Log.e(TAG, "file upload exception:", e);
			if (listener != null) {
				listener.transferFailed(-1, file.getAbsolutePath());
			}
			statusCode = -1;
		} finally {
			// Shutting down the connection manager releases this call's client on every path,
			// including aborts and exceptions.
			client.getConnectionManager().shutdown();
		}
		return statusCode;
	}

	/**
	 * Reads the whole stream 1 KB at a time in the platform default charset and closes it
	 * afterwards; a null stream gives null.
	 */
	protected static String inputStreamToString(InputStream is) throws IOException {
		if (is != null) {
			try {
				final Writer writer = new StringWriter();
				final char[] buffer = new char[1024];
				final Reader reader = new BufferedReader(new InputStreamReader(is));
				for (;;) {
					final int count = reader.read(buffer);
					if (count == -1) {
						break;
					}
					writer.write(buffer, 0, count);
				}
				return writer.toString();
			} finally {
				is.close();
			}
		} else {
			return null;
		}
	}

	/**
	 * uploadFile appends &type= and the type to this URL, so the URL must already hold a query
	 * string.
	 */
	public static String getFileServerUrl() {
		return "https://www.fileserver.example/index.php?m=UploadCertification&a=uploadPhoto";
	}
}

package com.bupt.pharmacyclient.fileUpload;

/**
 * Upload listener interface for interrupting certain aspects of an upload.
 * Progress listeners are attached to an existing upload and cause certain
 * callback functions to be triggered.
 * 
 * 
 */
public interface ProgressListener {

	/**
	 * Record number of bytes transferred.
	 * 
	 * @param numBytes
	 */
	public void transferred(long numBytes);

	/**
	 * Upload of file has started, measured in bytes.
	 * 
	 * @param file
	 * @param totalBytes
	 */
	public void transferStarted(String file, long totalBytes);

	/**
	 * Upload of file has finished.
	 * 
	 * @param statusCode
	 * @param downloadUrl
	 * @param filePath
	 * @param fileId
	 * @param expires
	 */
	public void transferFinished(int statusCode, String downloadUrl, String filePath, String fileId, String expires);

	/**
	 * Called when the upload fails.
	 * 
	 * @param statusCode
	 * @param filePath
	 */
	public void transferFailed(int statusCode, String filePath);
}

/*
 * Runs work on background threads from cached thread pools whose threads are named by a prefix
 * plus a counter and log uncaught exceptions. A lazily created shared instance backs the static
 * executeOnBackgroundThread overloads, while the public constructor builds an independent pool for
 * its own submit calls. Only submit and the Runnable-only overload catch submission exceptions,
 * printing them; the other two overloads let them propagate.
 */
package com.bupt.pharmacyclient.fileUpload;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class UploadExecutor {
	private static final String TAG = "Executor";
	private static UploadExecutor _sharedExecutor = null;
	private ExecutorService mExecutor;

	private SimpleThreadFactory mThreadFactory = null;

	UploadExecutor() {
		mThreadFactory = new SimpleThreadFactory("JJExecutorThread");
		mExecutor = Executors.newCachedThreadPool(mThreadFactory);
	}

	public UploadExecutor(String threadNamePrefix) {
		mThreadFactory = new SimpleThreadFactory(threadNamePrefix);
		mExecutor = Executors.newCachedThreadPool(mThreadFactory);
	}

	public void submit(Runnable Run) {
		try {
			mExecutor.submit(Run);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that concurrent first callers cannot each create a separate shared pool.
	 */
	public static synchronized UploadExecutor getSharedExecutor() {
		if (_sharedExecutor == null) {
			_sharedExecutor = new UploadExecutor();
		}
		return _sharedExecutor;
	}

	@SuppressWarnings("unchecked")
	public static Future<?> executeOnBackgroundThread(Runnable run) {
		try {
			// If submission throws, the trace is printed and null is returned, so callers must
			// check the Future for null.
			return getSharedExecutor().mExecutor.submit(run);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> Future<T> executeOnBackgroundThread(Runnable task,
			T result) {
		// Unlike the Runnable-only overload, exceptions from submit reach the caller here and in
		// the Callable overload.
		return getSharedExecutor().mExecutor.submit(task, result);
	}

	@SuppressWarnings("unchecked")
	public static <T> Future<T> executeOnBackgroundThread(Callable<T> call) {
		return getSharedExecutor().mExecutor.submit(call);
	}

	public static class SimpleThreadFactory implements ThreadFactory {
		private String mPrefix = "JJExecutorThread";
		private int mCount = 0;

		SimpleThreadFactory(String prefix) {
			mPrefix = prefix;
		}

		public Thread newThread(Runnable r) {
			// Threads are named prefix plus a bracketed count, e.g. "JJExecutorThread[0]", then
			// "JJExecutorThread[1]".
			Thread thread = new Thread(r, mPrefix + "[" + mCount++ + "]");
			// Exceptions escaping the thread itself are logged with the thread id.
			thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					Log.e(TAG,
							"JJExecutor exception:" + thread.getId()
									+ ":" + ex.toString());
				}

			});
			return thread;
		}
	}
}

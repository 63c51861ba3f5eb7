/*
 * Runs work on one shared cached thread pool, or posts it to the main thread through a single
 * lazily created Handler.
 */
package com.brinevan.sc.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务与主线程任务的执行器
 */
public class TaskExecutor {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static Handler mainHandler;

	/** 在后台线程执行 */
	public static void executeTask(Runnable task) {
		EXECUTOR.execute(task);
	}

	/** 在主线程执行 */
	public static synchronized void runTaskOnUiThread(Runnable task) {
		// synchronized keeps two concurrent first calls from creating two handlers.
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(task);
	}
}

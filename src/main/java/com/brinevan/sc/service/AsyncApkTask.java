/*
 * Downloads an update APK in the background, shows its progress in an ongoing notification, checks
 * that the file is signed like the running app, and then hands it to the installer. The download
 * runs through DownloadService, which calls onProgress on the worker thread. onProgress forwards
 * each percentage to the handler, so notification updates go through that handler's Looper.
 * doInBackground returns 1000 or 1001, and onPostExecute cancels the notification and turns that
 * code into onSuccess or onFailure on the listener. That listener must be set through
 * setAsynApkcInf before the task finishes for the result to reach it.
 */
package com.brinevan.sc.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.common.Content;
import com.brinevan.sc.ui.HomePageActivity;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 文件下載
 *
 */
public class AsyncApkTask extends AsyncTask<String, Integer, Integer> implements DownloadService.ProgressListener {

	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Every notify and cancel call uses this id, so the progress handler, onPostExecute and
	 * setUpNotification all address the same single notification.
	 */
	private final int NOTIFY_ID = 0x0;

	private AsynApkcInf asynApkcInf;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1002:

				int rate = (Integer)msg.obj;
				// Below 100 the bar and label are redrawn; at 100 the notification is removed. For
				// example, rate 42 shows "42%" with the bar at 42 of 100.
				if (rate < 100) {

					RemoteViews contentview = notification.contentView;
					contentview.setTextViewText(R.id.tv_progress, rate + "%");
					contentview.setProgressBar(R.id.progressbar, 100, rate, false);

					notificationManager.notify(NOTIFY_ID, notification);

				} else {

					notificationManager.cancel(NOTIFY_ID);

				}

				break;
			default:
				break;
			}
		}

	};

	public AsyncApkTask(Context context) {

		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.context = context;

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		PsbApplication.getInstance().showToastMessage("正在后台下载更新文件...");

	}

	@Override
	protected Integer doInBackground(String... params) {

		int flag = 1000;

		if (Utils.isNotNull(params[0])) {

			// The notification must exist before the download starts, because the first progress
			// message reads notification.contentView.
			setUpNotification();
			DownloadService downloadService = new DownloadService();
			String path = Content.SDCARDHOME + "android_szhrrq.apk";

			try {

				downloadService.setProgressListener(this);
				path = downloadService.downloadFile(params[0], path);

				// A file whose package name or signature set differs from the installed app is
				// rejected with 1001 and never opened.
				if (!isSignedLikeInstalledApp(path)) {
					return 1001;
				}

				Intent intent = FileOpenHelper.openApkFile(path);

				if (intent != null) {
					context.startActivity(intent);
				}

			} catch (Exception e) {

				// Any exception from the download, the signature check or the launch becomes 1001,
				// which onPostExecute reports through onFailure.
				flag = 1001;
			}

		}

		return flag;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Integer result) {

		super.onPostExecute(result);
		// Cancelled here as well because the handler only cancels once a rate of 100 arrives, and
		// that does not happen on failure or on the early return.
		notificationManager.cancel(NOTIFY_ID);

		switch (result) {
		case 1000:

			if (asynApkcInf != null)
				asynApkcInf.onSuccess();

			break;
		case 1001:

			if (asynApkcInf != null)
				asynApkcInf.onFailure();

			break;
		}
	}

	@Override
	public void onProgress(int progress) {

		handler.obtainMessage(1002, progress).sendToTarget();

	}

	@SuppressWarnings("deprecation")
	private void setUpNotification() {

		long when = System.currentTimeMillis();
		String message = "CIS客服服务更新文件下载中...";
		notification = new Notification(R.drawable.app_icon_notification, message, when);
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
		contentView.setTextViewText(R.id.name, "示例能源更新文件正在下载...");
		notification.contentView = contentView;

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, HomePageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notificationManager.notify(NOTIFY_ID, notification);

	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, has this app's
	 * package name, and its signature set equals the installed app's set. Comparing HashSets
	 * ignores order and duplicates. If the installed package cannot be looked up, the result is
	 * false.
	 */
	private boolean isSignedLikeInstalledApp(String apkPath) {

		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setAsynApkcInf(AsynApkcInf asynApkcInf) {

		this.asynApkcInf = asynApkcInf;

	}

	public static interface AsynApkcInf {

		public void onFailure();

		public void onSuccess();

	}

}

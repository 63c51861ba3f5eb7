/*
 * Builds and shows AlertDialogs on an Activity. getDefaultDialog has a single confirm button, and
 * getConfirmDialog has both a confirm and a cancel button. Both methods return the dialog already
 * on screen. They return null when the Activity is null or finishing. Any null listener is
 * replaced with one that only dismisses the dialog.
 */
package com.brinevan.sc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class DialogUtils {
	/**
	 * 获取默认的信息提示框
	 * 
	 * @param activityContext
	 *            上下文,必须是activity的上下文
	 * @param title
	 *            提示框标题
	 * @param message
	 *            提示信息
	 * @param clickListener
	 *            提示确定后响应事件，如果为null，则点击确定直接关闭dialog
	 * 
	 * @return AlertDialog dialog
	 */
	public static AlertDialog getDefaultDialog(Activity activityContext,
			String title, String message, OnClickListener clickListener) {
		AlertDialog dialog = null;
		// Showing a dialog on a finishing Activity can throw WindowManager.BadTokenException, so
		// the method builds nothing and returns null. Callers must check the result for null.
		if (null != activityContext && !activityContext.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activityContext);
			builder.setTitle(title);
			builder.setMessage(message);

			// The default listener must be installed here. Without it, a null listener would still
			// close the dialog, but the caller would have no way to react to the click.
			if (null == clickListener) {
				clickListener = new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};
			}
			builder.setPositiveButton("确定", clickListener);
			// show() both creates and displays the dialog, so the returned dialog is already
			// visible.
			dialog = builder.show();
		}

		return dialog;
	}

	
	/**
	 * 获取默认的信息提示框
	 * 
	 * @param activityContext
	 *            上下文,必须是activity的上下文
	 * @param title
	 *            提示框标题
	 * @param message
	 *            提示信息
	 * @param sureClickListener
	 *            确定提示后响应事件，如果为null，则点击确定直接关闭dialog
	 * @param cancelclickListener
	 *            取消提示后响应事件，如果为null，则点击取消直接关闭dialog
	 * @return AlertDialog dialog
	 */
	public static AlertDialog getConfirmDialog(Activity activityContext,
			String title, String message, OnClickListener sureClickListener,
			OnClickListener cancelclickListener) {
		AlertDialog dialog = null;
		if (null != activityContext && !activityContext.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activityContext);
			builder.setTitle(title);
			builder.setMessage(message);

			if (null == sureClickListener) {
				sureClickListener = new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};
			}
			// The cancel button gets the same dismiss-only default, so each of the two buttons
			// closes the dialog even when the caller passes no listener.
			if (null == cancelclickListener) {
				cancelclickListener = new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};
			}
			// Button labels are fixed literals, so the same text appears in every dialog these
			// methods build.
			builder.setPositiveButton("确定", sureClickListener);
			builder.setNegativeButton("取消", cancelclickListener);
			dialog = builder.show();
		}

		return dialog;
	}
}

/*
 * Shared base for the app's screens: onCreate hides the title bar and fetches the application
 * singleton, and helpers manage a confirm dialog, a loading dialog and a camera capture.
 * showAlertDialog and getDefaultDialog both write the one alertDialog field, so either one
 * replaces what the other left open, and onDestroy dismisses it. mProgressDialog remembers only
 * the most recent loading dialog.
 */
package com.brinevan.sc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.util.FileUtil;

import java.io.File;

public class BaseActivity extends Activity{
	/**
	 * Every capture reuses this file name, so a new photo overwrites the last one.
	 */
	private String mTmepImageName = "tempimage.jpg";
	private ProgressDialog mProgressDialog;
	protected PsbApplication mApp;

	public AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses call this before their own setContentView, because the title-bar request
		// below is only accepted before content is added.
		super.onCreate(savedInstanceState);
		// 设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mApp = PsbApplication.getInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	public void showAlertDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		// The old dialog is dismissed but stays in the field until the new one is built; Cancel
		// only dismisses, while OK runs the caller's listener.
		alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (alertDialog != null) {
							alertDialog.dismiss();
						}
					}
				}).setPositiveButton("确定", onClickListener).create();
		alertDialog.show();
	}

	public void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	// 显示加载提示框
	public void showLoadingDialog(Context context, String title, String message, boolean isCancel) {
		// Always indeterminate; each call overwrites mProgressDialog.
		mProgressDialog = ProgressDialog.show(context, title, message, true, isCancel);
	}

	// 显示加载提示框
	public void showLoadingDialog(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
		mProgressDialog = ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	// 隐藏加载提示框
	public void dismissLoadingDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	// 照相功能
	protected void takePhotos() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String tempImagePath = FileUtil.getPsbRootDir();
		// With EXTRA_OUTPUT the camera app writes the image to this file under
		// FileUtil.getPsbRootDir(); the subclass reads it in onActivityResult for request code 23.
		Uri imageUri = Uri.fromFile(new File(tempImagePath, mTmepImageName));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, 23);
	}

    public void getDefaultDialog(String errorTitle, String errorMsg, final DialogInterface.OnClickListener onClickListener) {
        // Skips showing when the activity is finishing, since its window is going away.
        if (this == null || isFinishing()) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // init dilog
        dialog.setTitle(errorTitle);
        dialog.setMessage(errorMsg);

        // Without a caller listener, OK simply dismisses the dialog.
        if (onClickListener != null) {// positive button
            dialog.setPositiveButton("确定", onClickListener);
        } else {
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog = dialog.show();
    }
}

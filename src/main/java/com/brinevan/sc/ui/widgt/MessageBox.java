/*
 * Wraps a styled Dialog built from the message_box layout, with a title, a message and two
 * buttons. Both buttons share the click listener passed to the constructor, which tells them apart
 * by view id. The setters change the texts, show sets whether the box can be cancelled, and the
 * tag carries caller data to that listener.
 */
package com.brinevan.sc.ui.widgt;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarotix.psd.R;

/**
 * 提示框：标题、内容和两个按钮（messageBoxBtn1/messageBoxBtn2），按钮点击交给构造时传入的监听器
 */
public class MessageBox {

	/** 按钮回调，调用方通常放在 tag 中 */
	public interface OnMessageBoxButtonClickedListener {
		void onConfirm();

		void onCancel();
	}

	private Dialog dialog;
	private TextView tvTitle;
	private TextView tvMsg;
	private Button btn1;
	private Button btn2;
	private Object tag;

	public MessageBox(Context context, View.OnClickListener listener) {
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.message_box);
		tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		btn1 = (Button) dialog.findViewById(R.id.messageBoxBtn1);
		btn2 = (Button) dialog.findViewById(R.id.messageBoxBtn2);
		btn1.setOnClickListener(listener);
		btn2.setOnClickListener(listener);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setMessage(String message) {
		tvMsg.setText(message);
	}

	public void setButton1(String text) {
		btn1.setText(text);
	}

	public void setButton2(String text) {
		btn2.setText(text);
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	/** @param cancelable 是否可按返回键取消 */
	public void show(boolean cancelable) {
		// Set on each show, so one box can be cancelable one time and not the next.
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public void dismissDialog() {
		// Skips dismiss when the dialog is not showing, so this can safely be called more than
		// once.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

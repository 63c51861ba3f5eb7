/*
 * Confirms a user binding on a button press: loadDataFromServer shows a progress dialog and starts
 * a thread that sets bBind and posts message 18, and that thread makes no request of its own.
 * MessageHandler is bound to the looper captured in onCreate. It receives the message on the UI
 * thread, returns bBind to the caller as an OK result and finishes.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.entity.request.BindUserIdJsonRequestEntity;
import com.brarotix.psd.R;

public class BindUserActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;

	private Looper looper;
	private Handler messageHandler;
	private ProgressDialog progressDialog;

	private Button btnBind;
	private ImageView btn_back;
	private TextView tvTitle;
	private final int tvTitleId = R.id.tv_title_id;
	private final int btnBindId = R.id.bind_btn_id;
	/**
	 * Written by the worker thread before message 18 is posted, then read by dealData.
	 */
	private boolean bBind = false;
	private BindUserIdJsonRequestEntity jsonEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_user);
		// onCreate runs on the main thread, so this is the main looper, and handleMessage,
		// setResult and finish all run on the UI thread.
		looper = Looper.myLooper();
		messageHandler = new MessageHandler(looper);
		initView();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.bind_user);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		btnBind = (Button) findViewById(btnBindId);
		btnBind.setOnClickListener(this);

	}

	private void loadDataFromServer() {
		progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...", true);

		new Thread() {
			public void run() {
				try {
					bBind = true;
					messageHandler.sendEmptyMessage(18);
				} catch (Exception e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_btn_id:
			loadDataFromServer();
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}

	}

	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 18:
				dealData();
				break;
			default:
				break;
			}
		}

		private void dealData() {
			Intent maIntent = new Intent(context, ManagerAccountActivity.class);
			// The intent names ManagerAccountActivity but is only used as a result; the caller's
			// onActivityResult reads this extra, which is always true here because bBind is set
			// before message 18 is sent.
			maIntent.putExtra("bBind", bBind);
			setResult(RESULT_OK, maIntent);
			finish();
		}
	}
}

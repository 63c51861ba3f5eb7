/*
 * Android screen titled with the change-password string that shows a form of edit fields, a
 * location label and a commit button. On creation it finds the views, then shows a progress dialog
 * while a background thread posts message code 6 to a handler bound to the creating thread's
 * looper. The back image and back row both leave the screen with a left-to-right slide.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotix.psd.R;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the activity itself, used as the owner context of the progress dialog.
	 */
	private Context context = ChangePwdActivity.this;
	
	private Handler messageHandler;
	private Looper looper;
	
	/**
	 * Final and set from a resource constant, so it can serve as a switch case label in onClick.
	 */
	private final int tvTitleId = R.id.tv_title_id;
	private TextView tvTitle;
	
	private final int llBackId = R.id.ll_back_id;
	private LinearLayout llBack;
	
	private final int etContentId = R.id.et_content_id;
	private EditText etContent;
	
	private final int etNameId = R.id.et_name_id;
	private EditText etName;
	
	private final int etPhoneId = R.id.et_phone_id;
	private EditText etPhone;
	
	private final int etEmailId = R.id.et_email_id;
	private EditText etEmail;
	
	private final int tvLocationId = R.id.tv_location_id;
	private TextView tvLocation;
	
	private final int btnCommitId = R.id.commit_btn;
	private Button btnCommit;
	
	private ImageView btn_back;
	
	private ProgressDialog progressDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		// Called from onCreate, so this is the main looper and handleMessage runs on the UI
		// thread.
		looper = Looper.myLooper();
		messageHandler = new MessageHandler(looper);
		initView();
		loadDataFromServer();
	}
	
	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.change_pwd);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		llBack = (LinearLayout) findViewById(llBackId);
		llBack.setOnClickListener(this);
		etContent = (EditText) findViewById(etContentId);
		etName = (EditText) findViewById(etNameId);
		etPhone = (EditText) findViewById(etPhoneId);
		etEmail = (EditText) findViewById(etEmailId);
		tvLocation = (TextView) findViewById(tvLocationId);
		btnCommit = (Button) findViewById(btnCommitId);
		btnCommit.setOnClickListener(this);
	}
	
	private void loadDataFromServer() {
		// The final argument makes the dialog indeterminate, with no percentage shown.
		progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...", true);
		new Thread() {
			public void run() {
				try {
					messageHandler.sendEmptyMessage(6);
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
		case llBackId:
			onBackPressed();
            // Called right after onBackPressed so the closing transition slides in from the left.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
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
			// Every code, including the 6 sent at load, reaches the default branch and does
			// nothing.
			switch (msg.what) {
			default:
				break;
			}
			
		}
		
	}
}

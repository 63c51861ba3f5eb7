/*
 * Handles password recovery in three server steps, each run on a TaskExecutor background task with
 * its reply handled back on the UI thread. First, a verification-code request (I0103) for the
 * entered phone stores the returned YZID in mYZID. Then the phone, the typed code and that YZID
 * are checked (I0112). Only if that succeeds does a reset request go out (I0109), and the screen
 * closes on success. All three steps pass their reply through the shared baseEntity field, so the
 * code must be requested before the check, or the check sends an empty YZID.
 */
package com.brinevan.sc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.FindPasswordReqEntity;
import com.brinevan.sc.entity.request.RegisterStep1ReqEntity;
import com.brinevan.sc.entity.request.RegisterStep2ReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

public class FindPassWordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private Button findPasswordBtn;
	private Button verifyCodeBtn;
	/**
	 * Written by each background task and read by the UI runnable it posts, so it holds the reply
	 * of the latest request.
	 */
	private BaseResponseEntity baseEntity;
	/**
	 * Starts empty and is set only when the I0103 reply has REPLYCODE "0000"; verifyPhoneAction
	 * sends whatever value it holds.
	 */
	private String mYZID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title_id)).setText("找回密码");
		findViewById(R.id.btn_back).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.find_password_phone_edit);
		verifyCodeEdit = (EditText) findViewById(R.id.find_password_verify_code_edit);
		verifyCodeBtn = (Button) findViewById(R.id.find_password_verify_code_btn);
		findPasswordBtn = (Button) findViewById(R.id.find_password_find_password_btn);
		verifyCodeBtn.setOnClickListener(this);
		findPasswordBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_password_verify_code_btn:

			if (isAllWrite(false)) {
				getRegisterPhoneCode();
			}
			break;
		case R.id.find_password_find_password_btn:
			if (isAllWrite(true)) {
				verifyPhoneAction();
			}
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		}
	}

	/**
	 * Checks the phone first and the code only when isVerifyCode is true, toasting only the first
	 * empty field; an empty phone returns false without checking the code.
	 */
	private boolean isAllWrite(boolean isVerifyCode) {
		boolean isAllWrite = false;
		if (Utils.isNull(phoneEdit.getText().toString())) {
			mApp.showToastMessage("手机号码不能为空");
		} else if (isVerifyCode
				&& Utils.isNull(verifyCodeEdit.getText().toString())) {
			mApp.showToastMessage("验证码不能为空");

		} else {
			isAllWrite = true;
		}
		return isAllWrite;
	}

	/*
	 * 获取手机验证码
	 */

	private void getRegisterPhoneCode() {
		// Every path of the task below dismisses this dialog on the UI thread, including the
		// exception path.
		showLoadingDialog(this, "", "获取数据中...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					RegisterStep1ReqEntity objEntity = new RegisterStep1ReqEntity();
					// The EditText is read on the background thread when the task runs, not when
					// the button was pressed.
					objEntity.setSJH_YX(phoneEdit.getText().toString());
					objEntity.setJSLX("MN");
					objEntity.setYXQ("10");
					String reqJson = JsonUtil.getReqJsonString(objEntity);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0103, reqJson);
					// Toasts and the dialog are UI work, so the reply is handled on the UI thread
					// after the blocking query returns.
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							JSONObject respData = (JSONObject) baseEntity
									.getRESPONSEDATA();
							// A null RESPONSEDATA shows no message; only the dialog is dismissed.
							if (respData != null) {
								if (respData.getString("REPLYCODE").equals(
										"0000")) {
									mYZID = respData.getString("YZID");

									mApp.showToastMessage("已发送验证码");
								} else {
									mApp.showToastMessage("发送验证码失败");
								}
							}
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					// Any exception from building the request, the query or the cast ends here
					// with the failure toast.
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							mApp.showToastMessage("发送验证码失败");
							dismissLoadingDialog();

						}
					});
				}
			}
		});
	}

	/*
	 * 校验手机验证码
	 */
	private void verifyPhoneAction() {
		showLoadingDialog(this, "", "获取数据中...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					RegisterStep2ReqEntity objEntity = new RegisterStep2ReqEntity();
					objEntity.setYZID(mYZID);
					objEntity.setYZM(verifyCodeEdit.getText().toString());
					objEntity.setSJH(phoneEdit.getText().toString());

					String reqJson = JsonUtil.getReqJsonString(objEntity);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0112, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Dismissed first because a successful check goes straight to
							// findPassword, which opens its own dialog.
							dismissLoadingDialog();
							JSONObject respData = (JSONObject) baseEntity
									.getRESPONSEDATA();

							if (respData != null) {
								if (respData.getString("REPLYCODE").equals(
										"0000")) {

									// The reset request goes out only after the server accepts the
									// code.
									findPassword();
								} else {
									mApp.showToastMessage("手机验证失败");
								}
							}
						}
					});
				} catch (Exception e) {
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							mApp.showToastMessage("手机验证失败");
							dismissLoadingDialog();
						}
					});
				}
			}
		});
	}

	/**
	 * Sends the phone as DLZH with ZHFS "SMS" to I0109; this task has no try block, unlike the two
	 * before it.
	 */
	private void findPassword() {
		showLoadingDialog(this, "", "正在找回密码...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				FindPasswordReqEntity objFP = new FindPasswordReqEntity();
				objFP.setDLZH(phoneEdit.getText().toString());
				objFP.setZHFS("SMS");
				String fpJson = JsonUtil.getReqJsonString(objFP);

				baseEntity = (BaseResponseEntity) mApp.getRequestManager()
						.queryInfos(InterfaceConfig.I0109, fpJson);

				TaskExecutor.runTaskOnUiThread(new Runnable() {

					@Override
					public void run() {
						dismissLoadingDialog();
						dealFindPasswordRespData();
					}
				});
			}
		});
	}

	/**
	 * 处理忘记密码业务
	 */
	private void dealFindPasswordRespData() {
		// A null reply or any REPLYCODE other than "0000" shows the failure toast; "0000" shows
		// the success toast and finish() closes the screen.
		JSONObject respData = (JSONObject) baseEntity.getRESPONSEDATA();

		if (respData != null) {
			if (!respData.getString("REPLYCODE").equals("0000")) {

				mApp.showToastMessage("找回密码失败");
			} else {
				// 成功
				mApp.showToastMessage("密码已重置，并发送到指定的手机上，请注意查收！");
				finish();
			}
		} else {
			mApp.showToastMessage("找回密码失败");
		}

	}

}

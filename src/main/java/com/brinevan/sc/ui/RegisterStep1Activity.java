/*
 * Handles the first registration screen: it requests an SMS code for a phone number, verifies that
 * code, and then hands off to RegisterStep2Activity. Pressing the code button calls I0103 and
 * keeps the returned YZID in mYZID. Pressing verify sends the phone, the typed code and that YZID
 * to I0112, so the code must be requested first. Both requests run on a worker thread, share
 * baseEntity and post their results back to the UI thread. When step 2 returns RESULT_OK,
 * onActivityResult passes the phone and password on to this activity's caller and finishes.
 */
package com.brinevan.sc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.RegisterStep1ReqEntity;
import com.brinevan.sc.entity.request.RegisterStep2ReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

/**
 * @ClassName: RegisterStep1Activity
 * @Description: 注册第一步
 * 
 */
public class RegisterStep1Activity extends BaseActivity implements
		View.OnClickListener {

	// 控件
	private EditText mEtPhone;
	private EditText mEtCode;
	private CheckBox mCheckBox;
	private Button mBtnRegisterPhoneCode;
	private Button mBtnVerifyPhone;
	private Button mBtnRegisterLogin;
	private Button mBtnAction;

	private ImageButton mBtnBack;
	private TextView mTvTitle;
	private TextView mTvTips;

	private Context mContext = this;
	/**
	 * Shared by both requests; each worker assigns it, and its own UI post reads it.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	/**
	 * Set from YZID only when the I0103 reply has REPLYCODE "0000". If no code request has
	 * succeeded in this instance, verify sends the initial value.
	 */
	private String mYZID="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step1);

		initViews();
	}

	private void initViews() {
		initHeaderBar();

		mEtPhone = (EditText) findViewById(R.id.et_register_phone);
		mEtCode = (EditText) findViewById(R.id.et_register_code);

		mBtnRegisterPhoneCode = (Button) findViewById(R.id.btn_register_phone_code);
		mBtnRegisterPhoneCode.setOnClickListener(this);
		
		mBtnVerifyPhone = (Button) findViewById(R.id.btn_verify_phone);
		mBtnVerifyPhone.setOnClickListener(this);

		mBtnRegisterLogin = (Button) findViewById(R.id.btn_register_login);
		mBtnRegisterLogin.setOnClickListener(this);
		
		mCheckBox = (CheckBox) findViewById(R.id.cbAgree);
		mTvTips = (TextView) findViewById(R.id.tvTips);
		mTvTips.setOnClickListener(this);
	}

	private void initHeaderBar() {
		mBtnBack = (ImageButton) findViewById(R.id.ib_back);
		mBtnBack.setOnClickListener(this);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("注册");
		mBtnAction = (Button) findViewById(R.id.btn_action);
		// INVISIBLE hides the button but keeps its space in the header layout.
		mBtnAction.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left , R.anim.out_to_right);
			break;
		case R.id.tvTips:
			showTips();
			break;
		case R.id.btn_verify_phone:
			verifyPhoneAction();
			break;
		case R.id.btn_register_login:
			// Going to login simply leaves this screen, the same as the back button.
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left , R.anim.out_to_right);
			break;
		case R.id.btn_register_phone_code:
			getRegisterPhoneCode();
			break;
		default:
			break;
		}
	}
	
	// 提示
	private void showTips(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("阅读注意事项提示--待补充")
		       .setCancelable(false)
		       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                // Because the dialog is not cancelable, this button is the only way to
		                // close it.
		                dialog.cancel();
		           }
		       });
		AlertDialog tipAlert = builder.create();
		tipAlert.show();
	}
	
	// 获取手机验证码
	private void getRegisterPhoneCode() {
		// requst server 
		final String phone = mEtPhone.getText().toString();
		// Only an empty string is rejected, so a number made only of spaces still goes to the
		// server.
		if(!phone.equals("")){
			showLoadingDialog(mContext, "", "获取数据中...", true);
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					try {
						RegisterStep1ReqEntity objEntity = new RegisterStep1ReqEntity();
						objEntity.setSJH_YX(phone);
						// Fixed values sent with every code request.
						objEntity.setJSLX("MN");
						objEntity.setYXQ("10");
						
						String reqJson = JsonUtil.getReqJsonString(objEntity);
						Logger.d("req json ==" + reqJson);
						baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(
								InterfaceConfig.I0103, reqJson);
						TaskExecutor.runTaskOnUiThread(new Runnable() {
							@Override
							public void run() {

								JSONObject obj = (JSONObject) baseEntity
										.getRESPONSEDATA();
								if (obj != null) {

									String replycode = obj.getString("REPLYCODE");
									// Any other reply code, or a null RESPONSEDATA, leaves mYZID
									// unchanged and just closes the dialog with no message.
									if(replycode.equals("0000")){
										mYZID = obj.getString("YZID");
									}
								}
								dismissLoadingDialog();
							}
						});

					} catch (Exception e) {
						// Network or request failures close the dialog on the UI thread and show a
						// request-failed toast.
						TaskExecutor.runTaskOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissLoadingDialog();
								mApp.showToastMessage("网络请求失败");
							}
						});
					}
				}
			});
		}else{
			mApp.showToastMessage("手机号码为空");
		}
	}
	
	// 验证手机号码
	private void verifyPhoneAction() {
		
		final String phone = mEtPhone.getText().toString();
		final String code = mEtCode.getText().toString();
		// Both fields are checked before the agreement box, so an empty field is reported first
		// even when the box is unchecked.
		if(phone.equals("") || code.equals("")){
			this.mApp.showToastMessage("手机号码或者验证码为空");
		}else{
			
			// The notes checkbox must be ticked before any verification request is sent.
			if(!mCheckBox.isChecked()){
				this.mApp.showToastMessage("请阅读注意事项！");
			}else{
				
				// http call -- check phone
				showLoadingDialog(mContext, "", "获取数据中...", true);
				TaskExecutor.executeTask(new Runnable() {
					public void run() {
						try {
							RegisterStep2ReqEntity objEntity = new RegisterStep2ReqEntity();
							objEntity.setYZID(mYZID);
							objEntity.setYZM(code);
							objEntity.setSJH(phone);
							
							String reqJson = JsonUtil.getReqJsonString(objEntity);
							// the request carries the verification code, so it is not logged
							Logger.d("verify req json built");
							baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(
									InterfaceConfig.I0112, reqJson);
							TaskExecutor.runTaskOnUiThread(new Runnable() {
								@Override
								public void run() {

									JSONObject obj = (JSONObject) baseEntity
											.getRESPONSEDATA();
									if (obj != null) {

										String replycode = obj.getString("REPLYCODE");
										if(replycode.equals("0000")){
											mApp.showToastMessage("手机验证成功");
											Intent intent = new Intent(mContext, RegisterStep2Activity.class);
											intent.putExtra("registerphone", phone);
											// Request code 0 is the one onActivityResult matches
											// to receive the result of step 2.
											startActivityForResult(intent, 0);
										}else{
											mApp.showToastMessage("手机验证失败");
										}
										
									}
									// Runs for every reply, including a null RESPONSEDATA, which
									// shows no toast.
									dismissLoadingDialog();
								}
							});

						} catch (Exception e) {
							TaskExecutor.runTaskOnUiThread(new Runnable() {
								@Override
								public void run() {
									dismissLoadingDialog();
									mApp.showToastMessage("网络请求失败");
								}
							});
						}
					}
				});
				
			}
		}
	}
	
	// 获取返回值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
				// Only RESULT_OK forwards the "phone" and "psd" extras to this activity's caller
				// and finishes, so the caller gets the credentials and this screen leaves the back
				// stack. Any other result leaves this screen open.
				if(resultCode == RESULT_OK){
					Intent intent = new Intent();
					intent.putExtra("phone", data.getStringExtra("phone"));
					intent.putExtra("psd", data.getStringExtra("psd"));
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			default:
				break;		
		}
	}
	
}

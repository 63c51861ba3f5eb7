/*
 * Runs the login screen: it checks that phone and password are filled in, then sends them with the
 * app version to I0100 on a background task. The reply is parsed on the UI thread into a
 * UserInfoRespEntity. On REPLYCODE "0000" it stores the login name and the saved credentials,
 * loads the ITEMLIST entries into the application, refreshes it through CommonService and
 * finishes. It also opens registration for a result, which it relays to its own caller, and opens
 * FindPassWordActivity. Two further helpers request an SMS password reset and a payment
 * confirmation. As in the recovery screen, the shared baseEntity field carries each reply from the
 * background task to the UI thread.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.FindPasswordReqEntity;
import com.brinevan.sc.entity.request.LoginRequestEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.PayConfirmEntity;
import com.brinevan.sc.entity.response.UserInfoRespEntity;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: LoginActivity
 * @Description: 登录
 *
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The activity itself, used as the context for dialogs and intents.
	 */
	private Context context = this;
	/** 页面标题 */
	private final int tvTitleId = R.id.tv_title_id;
	private TextView tvTitle;

	private ImageView btn_back;
	private EditText mEtPhone;

	private EditText mEtPassword;

	private Button mBtnLogin;

	private Button mBtnRegister;

	private Button mBtnForgetPwd;
	private LoginInfoRespEntity mLoginEntity;
	private UserInfoRespEntity mUIEntity = new UserInfoRespEntity();
	/**
	 * Replaced by each login or reset reply before the UI thread reads it.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	/** onLogin 登陆 */
	private String mPhone;
	/**
	 * Captured on the UI thread before the task starts, so the background code and the later save
	 * read these fields rather than the views.
	 */
	private String mPassword;
	/**
	 * Filled from the ITEM array of a successful login and then handed to the application.
	 */
	private List<LoginInfoRespEntity> mLoginEntitys = new ArrayList<LoginInfoRespEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.login_page);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mEtPhone = (EditText) findViewById(R.id.et_login_phone);
		mEtPassword = (EditText) findViewById(R.id.et_login_pwd);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mBtnLogin.setOnClickListener(this);
		mBtnRegister = (Button) findViewById(R.id.btn_register);
		mBtnRegister.setOnClickListener(this);
		mBtnForgetPwd = (Button) findViewById(R.id.btn_forget_pwd);
		mBtnForgetPwd.setOnClickListener(this);
	}

	private void loginAction() {
		mPhone = mEtPhone.getText().toString();
		mPassword = mEtPassword.getText().toString();
		// Only exact empty strings are rejected, so whitespace-only input still goes to the
		// server.
		if (mPhone.equals("") || mPassword.equals("")) {
			mApp.showToastMessage("手机号或者密码为空");
			return;
		}
		showLoadingDialog(context, "", "正在登录中...", true, false);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					// 登录请求类
					LoginRequestEntity entity = new LoginRequestEntity();
					entity.setDLZH(mPhone);
					entity.setDLMM(mPassword);
					entity.setZHLX("MN");
					entity.setAPP_VER_THIS(Utils
							.getVersion(getApplicationContext()));
					String loginJson = JsonUtil.getReqJsonString(entity);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0100, loginJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The reply is processed before the dialog is dismissed; on success
							// dealRespData has already called finish().
							dealRespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							mApp.showToastMessage("登录失败");
							dismissLoadingDialog();
						}
					});
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_login:
			loginAction();
			break;
		case R.id.btn_register:
			// Request code 0 is the one onActivityResult matches to relay the registration result.
			Intent intent = new Intent(context, RegisterStep1Activity.class);

			startActivityForResult(intent, 0);

			break;
		case R.id.btn_forget_pwd:
			Intent forgetPW = new Intent(context, FindPassWordActivity.class);
			startActivity(forgetPW);
			break;

		}
	}

	/** 处理登陆数据 */
	private void dealRespData() {
		// A null RESPONSEDATA shows nothing, and the user stays on this screen.
		JSONObject respData = (JSONObject) baseEntity.getRESPONSEDATA();
		if (respData != null) {
			mUIEntity = JSON.parseObject(respData.toJSONString(),
					UserInfoRespEntity.class);
			// The whole reply JSON is written to the log.
			Logger.d("login resp json==" + respData.toJSONString());
			if (mUIEntity.getREPLYCODE().equals("0000")) {

				mApp.showToastMessage("登录成功");
				mApp.setLoginName(mPhone);

				// 保存当前用户及登录状态
				if (PsbApplication.sharePreferenceService != null) {
					// Saved only when the preference service exists; the login name above is set
					// either way.
					PsbApplication.sharePreferenceService.saveCurrentUser(
							mPhone, mPassword);
					PsbApplication.sharePreferenceService.saveLoginCondition(
							true);
				}
				// 将返回的 用户信息 对象 保存到application中

				if (mUIEntity.getITEMLIST() != null
						&& !"".equals(mUIEntity.getITEMLIST()))
				{
				// ITEMLIST is cast to a JSONObject, and its "ITEM" string is parsed as an array,
				// each element becoming one LoginInfoRespEntity; an ITEM with two objects adds two
				// entries.
				JSONArray objItems = JSON
						.parseArray(((JSONObject) mUIEntity.getITEMLIST()).getString("ITEM"));
				for (int i = 0; objItems.size() > i; i++) {
					LoginInfoRespEntity objTemp = JSON.parseObject(
							objItems.getString(i), LoginInfoRespEntity.class);
					mLoginEntitys.add(objTemp);
				}
				mApp.setUserInfos(mLoginEntitys);
				}
				// 更新Application信息
				CommonService.update(mUIEntity, getApplicationContext());

				finish();
			} else {
				// The failure toast appends ERRMSG only when it is non-empty.
				if (mUIEntity != null && Utils.isNotNull(mUIEntity.getERRMSG())) {
					mApp.showToastMessage("登录失败，" + mUIEntity.getERRMSG());
				} else {
					mApp.showToastMessage("登录失败");
				}
			}
		}

	}

	/**
	 * 找回密码
	 */
	private void findPassword() {

		// Only the phone is required here; the reply is handled by dealFindPasswordRespData on the
		// UI thread.
		mPhone = mEtPhone.getText().toString();
		if (mPhone.equals("")) {
			mApp.showToastMessage("请输入手机号码");
			return;
		}
		showLoadingDialog(context, "", "正在找回密码...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				FindPasswordReqEntity objFP = new FindPasswordReqEntity();
				objFP.setDLZH(mPhone);
				objFP.setZHFS("SMS");
				String fpJson = JsonUtil.getReqJsonString(objFP);

				baseEntity = (BaseResponseEntity) mApp.getRequestManager()
						.queryInfos(InterfaceConfig.I0109, fpJson);

				JSONObject respData = (JSONObject) baseEntity
						.getRESPONSEDATA();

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
	 * A null reply shows nothing, non-"0000" shows the failure toast, and "0000" shows the
	 * code-sent toast without closing the screen.
	 */
	private void dealFindPasswordRespData() {
		JSONObject respData = (JSONObject) baseEntity.getRESPONSEDATA();

		if (respData != null) {
			if (!respData.getString("REPLYCODE").equals("0000")) {
				mApp.showToastMessage("找回密码失败");
			} else {
				// 成功
				mApp.showToastMessage("验证码发送成功,请注意查收");
			}
		}
	}

	/*
	 * 完成注册
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Only RESULT_OK is relayed: the phone and psd extras are copied into a new result and
			// this screen finishes, so the registration result reaches this screen's caller.
			if (resultCode == RESULT_OK) {

				// 把result传递给上一个Activity
				Intent i = new Intent();
				i.putExtra("phone", data.getStringExtra("phone"));
				i.putExtra("psd", data.getStringExtra("psd"));
				// 第一个参数是在上一个Activity中onActivityResult()方法的resultCode参数
				// 第二个是用于传递数据的Intent.将数据通过这个Intent传递给上一个Activity.
				setResult(RESULT_OK, i);
				finish();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Posts method tradeComfirmYL with the order number and failure flag, parses the returned
	 * string as PayConfirmEntity items, and shows the first item's result; an empty result or
	 * empty list shows nothing.
	 */
	public void payComfirm(final String orderNo, final String orderFail) {
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("method", "tradeComfirmYL");
				map.put("orderNo", orderNo);
				map.put("orderFail", orderFail);
				try {
					String result = (String) PsbApplication.getInstance()
							.getRequestManager()
							.queryData("", map,
									"epower/commonActionHanderNM.html");

					List<PayConfirmEntity> list = new ArrayList<>();
					if (Utils.isNotNull(result)) {
						list = JSONArray.parseArray(result,
								PayConfirmEntity.class);
						if (list != null && !list.isEmpty()) {
							mApp.showToastMessageLong(list.get(0).getResult());
						}

					}
					dismissLoadingDialog();
				} catch (Exception e) {
					e.printStackTrace();
					// On an exception the dialog is still dismissed, here through the UI thread.
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
						}
					});
				}

			}
		});
	}

}

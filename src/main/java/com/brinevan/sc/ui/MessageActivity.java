/*
 * Collects a message from the user: content, a user number, name, phone, optional email and a type
 * chosen by radio button. The submit click first runs isAllWrite. If the input passes, commit maps
 * the checked radio button to a type code and, on a background task, builds two request nodes.
 * JsonUtil.getReqJsonStringOf2NodeInfo combines them, and the result is sent to interface I0407.
 * The response lands in base0402Entity and is handled on the UI thread by deal0402ZXLYRespData.
 */
package com.brinevan.sc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402ZXLYEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;
	private EditText consNOEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private Button btnCommit;
	private TextView tvTitle;
	private ImageView btn_back;
	private RadioButton mRBZiXun;
	private RadioButton mRBYiJian;
	private RadioButton mRBJuBao;
	private RadioButton mRBQiTa;

	/**
	 * Set only in commit. If no radio button is checked it keeps its previous value, which is null
	 * on the first submit.
	 */
	private String mMessageType;

	private BaseResponseEntity base0402Entity = new BaseResponseEntity();
	private CommonInfoRespEntity mCom0402Entity = new CommonInfoRespEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_info);
		initViews();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.message_info);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.et_content_id);
		consNOEdit = (EditText) findViewById(R.id.et_msg_yhbh);
		nameEdit = (EditText) findViewById(R.id.et_name_id);
		phoneEdit = (EditText) findViewById(R.id.et_phone_id);
		emailEdit = (EditText) findViewById(R.id.et_email_id);
		btnCommit = (Button) findViewById(R.id.commit_btn);
		btnCommit.setOnClickListener(this);

		mRBZiXun = (RadioButton) findViewById(R.id.rbZiXun);
		mRBYiJian = (RadioButton) findViewById(R.id.rbYiJian);
		mRBJuBao = (RadioButton) findViewById(R.id.rbJuBao);
		mRBQiTa = (RadioButton) findViewById(R.id.rbQiTa);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn:
			if (isAllWrite()) {
				commit();
			}
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	/**
	 * The field values are read on the UI thread into finals, so the background task sends exactly
	 * what was on screen at the click.
	 */
	private void commit() {
		final String content = contentEdit.getText().toString();
		final String consNO = consNOEdit.getText().toString();
		final String name = nameEdit.getText().toString();
		final String phone = phoneEdit.getText().toString();
		final String email = emailEdit.getText().toString();

		// Buttons are tested in this order and the first checked one wins: ZiXun "03", YiJian
		// "08", JuBao "05", QiTa "99".
		if (mRBZiXun.isChecked()) {
			mMessageType = "03";
		} else if (mRBYiJian.isChecked()) {
			mMessageType = "08";
		} else if (mRBJuBao.isChecked()) {
			mMessageType = "05";
		} else if (mRBQiTa.isChecked()) {
			mMessageType = "99";
		}

		showLoadingDialog(this, "", "正在提交留言信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					// In the common node, only the type, login account and user number carry
					// input, FJBZ is "N", and every other field is an empty string.
					Req0402ComEntity obj0402ComEntity = new Req0402ComEntity();
					obj0402ComEntity.setYWLX(mMessageType);
					obj0402ComEntity.setDLZH(mApp.getLoginName());
					obj0402ComEntity.setYHBH(consNO);
					obj0402ComEntity.setYHMC("");
					obj0402ComEntity.setYDDZ("");
					obj0402ComEntity.setYDQY("");
					obj0402ComEntity.setCQZLX("");
					obj0402ComEntity.setCQZJH("");
					obj0402ComEntity.setZZBZ("");
					obj0402ComEntity.setDWMC("");
					obj0402ComEntity.setTXDZ("");
					obj0402ComEntity.setYDLB("");
					obj0402ComEntity.setBZRL("");
					obj0402ComEntity.setBYQTS("");
					obj0402ComEntity.setJLFS("");
					obj0402ComEntity.setFSQK("");
					obj0402ComEntity.setJBR("");
					obj0402ComEntity.setJBRZJLX("");
					obj0402ComEntity.setJBRZJH("");
					obj0402ComEntity.setJBRDH("");
					obj0402ComEntity.setHBRYX("");
					obj0402ComEntity.setYZBM("");
					obj0402ComEntity.setYJDZ("");
					obj0402ComEntity.setJFR("");
					obj0402ComEntity.setJFRZJH("");
					obj0402ComEntity.setJFRZJLX("");
					obj0402ComEntity.setJFYH("");
					obj0402ComEntity.setJFZH("");
					obj0402ComEntity.setLXRJLH("");
					obj0402ComEntity.setLXR("");
					obj0402ComEntity.setLXRZJH("");
					obj0402ComEntity.setLXRZJLX("");
					obj0402ComEntity.setGDDH("");
					obj0402ComEntity.setSJ("");
					obj0402ComEntity.setYX("");
					obj0402ComEntity.setFJBZ("N");

					// The second node carries the contact details and the message text from the
					// form.
					Req0402ZXLYEntity obj0402ZXLY = new Req0402ZXLYEntity();
					obj0402ZXLY.setDLZH(mApp.getLoginName());
					obj0402ZXLY.setYHQH("");
					obj0402ZXLY.setLXR(name);
					obj0402ZXLY.setLXDH(phone);
					obj0402ZXLY.setLXYX(email);
					obj0402ZXLY.setLYMS(content);
					obj0402ZXLY.setYHDZ("");

					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity, obj0402ZXLY);
					Logger.d("0402 zxly req json == " + reqJson);
					// The response is kept in a field so the UI-thread callback can read it after
					// this blocking call returns.
					base0402Entity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0407, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							deal0402ZXLYRespData();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// On any exception the form stays as it was, so the user can submit again.
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("留言提交失败，请稍后重试");
						}
					});
				}
			}
		});
	}

	/**
	 * Both outcomes show the server's ERRMSG. Only "0000" closes the screen. On failure the screen
	 * stays open with the input intact, so the user can resubmit. A null RESPONSEDATA only
	 * dismisses the loading dialog.
	 */
	private void deal0402ZXLYRespData() {
		JSONObject obj = (JSONObject) base0402Entity.getRESPONSEDATA();
		if (obj != null) {
			mCom0402Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0402 zxly resp json==" + obj.toJSONString());
			if (mCom0402Entity.getREPLYCODE().equals("0000")) {
				dismissLoadingDialog();
				String retMsg = mCom0402Entity.getERRMSG();
				mApp.showToastMessage(retMsg);
				finish();
			} else {
				dismissLoadingDialog();
				String retMsg = mCom0402Entity.getERRMSG();
				mApp.showToastMessage(retMsg);
			}
		} else {
			dismissLoadingDialog();
		}
	}

	/**
	 * 判断是否可以提交
	 */
	public boolean isAllWrite() {
		// Checks run in the order content, name, phone, email, and the first failure shows its own
		// toast and returns false. The user number is not checked and may be sent empty.
		if (Utils.isNull(contentEdit.getText().toString())) {
			mApp.showToastMessage("留言内容不能为空");
			return false;
		}

		if (Utils.isNull(nameEdit.getText().toString())) {
			mApp.showToastMessage("姓名不能为空");
			return false;
		}

		if (Utils.isNull(phoneEdit.getText().toString())) {
			mApp.showToastMessage("电话不能为空");
			return false;
		} else if (!Utils.isMobileNO(phoneEdit.getText().toString())) {
			mApp.showToastMessage("请输入正确的手机号码");
			return false;
		}

		// Email is optional: a blank value passes, and a non-blank one must pass Utils.isEmail.
		if (Utils.isNotNull(emailEdit.getText().toString()) && !Utils.isEmail(emailEdit.getText().toString())) {
			mApp.showToastMessage("请输入正确的邮箱");
			return false;
		}
		return true;
	}
}

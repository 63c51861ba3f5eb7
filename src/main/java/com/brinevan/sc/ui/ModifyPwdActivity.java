/*
 * Provides a screen where the logged-in user changes their password using three fields: old, new
 * and confirm. Tapping confirm runs local checks and shows a progress dialog. It then sends the
 * request from a background task through TaskExecutor. On success, the worker posts a UI-thread
 * runnable that dismisses the dialog, shows a toast and closes the screen. On failure, it sends
 * message 0 to the handler, which dismisses the dialog and shows the error text, so the dialog
 * must exist before either path runs.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.ModifyPwdReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.RegexHelperUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements OnClickListener {
	private Context mContext = this;
	/**
	 * onClick compares the clicked view's id against yesBtnId and cancelBtnId from this group.
	 */
	private final int yesBtnId = R.id.btn_confirm, cancelBtnId = R.id.btn_cancel,
			etOldPwdId = R.id.old_pwd_id, etNewPwdId = R.id.new_pwd_id,
			etNewPwdSureId = R.id.new_pwd_sure_id;
	private Button yesBtn, cancelBtn;
	private EditText etOldPwd, etNewPwd, etNewPwdSure;
	private Looper looper;

	/* 进度对话框 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Set in onCreate from the launching intent's "pwd" extra; getStringExtra returns null when
	 * that extra is absent.
	 */
	private String pwd = "";

	/* 提示两次密码的符号 */
	private TextView tvSymbol, tvTwoSymbol, tvIsPwdSymbol;
	private final int tvSymbolId = R.id.symbol_id,
			tvTwoSymbolId = R.id.two_symbol_id,
			tvIsPwdSymbolId = R.id.is_pwd_id;
	/**
	 * Overwritten by the response of each request on the worker thread.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_modify_pwd);
		pwd = getIntent().getStringExtra("pwd");
		looper = Looper.myLooper();
		initViews();
	}

	private void initViews() {

		yesBtn = (Button) findViewById(yesBtnId);
		yesBtn.setOnClickListener(this);
		cancelBtn = (Button) findViewById(cancelBtnId);
		cancelBtn.setOnClickListener(this);

		etOldPwd = (EditText) findViewById(etOldPwdId);
		etNewPwd = (EditText) findViewById(etNewPwdId);
		etNewPwdSure = (EditText) findViewById(etNewPwdSureId);

		/* 两次符号 */
		tvSymbol = (TextView) findViewById(tvSymbolId);
		// INVISIBLE rather than GONE hides the hint markers while keeping their layout space.
		tvSymbol.setVisibility(View.INVISIBLE);
		tvTwoSymbol = (TextView) findViewById(tvTwoSymbolId);
		tvTwoSymbol.setVisibility(View.INVISIBLE);
		/* 验证新密码 */
		tvIsPwdSymbol = (TextView) findViewById(tvIsPwdSymbolId);
		tvIsPwdSymbol.setVisibility(View.INVISIBLE);
	}

	/* 验证新密码 */
	private void validPwd() {
		etNewPwd.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etNewPwd.hasFocus()) {
					String newPwdStr = etNewPwd.getText().toString().trim();
					boolean isPwd = RegexHelperUtil.checkPwd(newPwdStr);
					if (isPwd) {
						tvIsPwdSymbol.setText("√");
						tvIsPwdSymbol.setVisibility(View.VISIBLE);
						tvIsPwdSymbol.setTextColor(getResources().getColor(
								R.color.register_line_color));
					} else {
						tvIsPwdSymbol.setVisibility(View.VISIBLE);
						tvIsPwdSymbol.setText("密码格式错误");
						tvIsPwdSymbol.setTextColor(Color.RED);
					}
				}

			}
		});
	}

	/* 比较两次新密码 */
	private void matchNewPwd() {
		etNewPwdSure.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etNewPwdSure.hasFocus()) {
					String newPwdStr = etNewPwd.getText().toString().trim();
					String newPwdSureStr = etNewPwdSure.getText().toString()
							.trim();
					if (!"".endsWith(newPwdStr)
							&& newPwdStr.equals(newPwdSureStr)) {
						tvTwoSymbol.setText("√");
						tvTwoSymbol.setVisibility(View.VISIBLE);
						tvTwoSymbol.setTextColor(getResources().getColor(
								R.color.register_line_color));
					} else {
						tvTwoSymbol.setVisibility(View.VISIBLE);
						tvTwoSymbol.setText("两次输入的密码不一致");
						tvTwoSymbol.setTextColor(Color.RED);
					}
				}

			}
		});
	}

	/* 与原密码是否一致 */
	private void matchOldPwd() {
		etOldPwd.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etOldPwd.hasFocus()) {
					String oldPwdStr = etOldPwd.getText().toString().trim();
					if (pwd.equals(oldPwdStr)) {
						tvSymbol.setVisibility(View.VISIBLE);
						tvSymbol.setText("√");
						tvSymbol.setTextColor(getResources().getColor(
								R.color.register_line_color));
					} else {
						tvSymbol.setVisibility(View.VISIBLE);
						tvSymbol.setText("与原密码不一致");
						tvSymbol.setTextColor(Color.RED);
					}
				}

			}
		});
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * handleMessage runs there and the worker thread can hand error results back to the UI through
	 * it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Message 0 carries the text to show in obj and closes the dialog that modifyPwd
			// opened before starting the request.
			case 0:
				mProgressDialog.dismiss();
				mApp.showToastMessage(msg.obj.toString());
				break;

			}
		}

	};

	/* 修改密码 */
	private void modifyPwd() {
		// Text is read untrimmed, so a field holding only spaces passes the empty check and is
		// sent exactly as typed.
		final String oldPwd = etOldPwd.getText().toString();
		final String newPwd = etNewPwd.getText().toString();
		final String newPwdSure = etNewPwdSure.getText().toString();
		// The checks run in order: any empty field, then the new password's format via
		// checkPwdValid, then whether the new password and its confirmation match. The first check
		// that fails shows a toast and returns before any dialog or request; e.g. a new password
		// of "abc123" with a confirmation of "abc124", if checkPwdValid accepts it, stops at the
		// third check.
		if ("".equals(oldPwd) || "".equals(newPwd) || "".equals(newPwdSure)) {
			mApp.showToastMessage("原密码或新密码为空");
			return;
		}

		if (!RegexHelperUtil.checkPwdValid(newPwd)) {
			mApp.showToastMessage(getResources().getString(R.string.pwd_show));
			return;
		}

		if (!newPwd.equals(newPwdSure)) {
			mApp.showToastMessage("新密码与确认新密码不一致");
			return;
		}
		// Indeterminate dialog; only the success runnable or handler message 0 dismisses it.
		mProgressDialog = ProgressDialog.show(mContext, "请稍等...", "正在修改密码...",
				true);
		// The request runs off the UI thread, so it uses only the final copies of the field text
		// captured above.
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				ModifyPwdReqEntity objEntity = new ModifyPwdReqEntity();
				objEntity.setDLZH(mApp.getLoginName());
				objEntity.setDLMM(oldPwd);
				objEntity.setXMM(newPwd);
				// The login name, old password (DLMM) and new password (XMM) are serialised to
				// JSON and sent as interface I0108 through the app's request manager.
				String reqJson = JsonUtil.getReqJsonString(objEntity);
				baseEntity = (BaseResponseEntity) mApp.getRequestManager()
						.queryInfos(InterfaceConfig.I0108, reqJson);

				// A null RESPONSEDATA falls to the generic "修改密码失败" message below.
				JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
				if (obj != null) {
					// A REPLYCODE of "0000" means success; any other code forwards the server's
					// ERRMSG text to the handler.
					if (obj.getString("REPLYCODE").equals("0000")) {
						// The success path touches views and finishes the activity, so it is
						// posted to the UI thread rather than run on the worker.
						TaskExecutor.runTaskOnUiThread(new Runnable() {

							@Override
							public void run() {
								mProgressDialog.dismiss();
								mApp.showToastMessage("密码修改成功");
								finish();
							}

						});

					} else {
						handler.obtainMessage(0, obj.getString("ERRMSG"))
								.sendToTarget();
					}
				} else {
					handler.obtainMessage(0, "修改密码失败").sendToTarget();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// Confirm starts validation and the request; cancel closes the screen without sending
		// anything; any other view id is ignored.
		case yesBtnId:
			modifyPwd();
			break;
		case cancelBtnId:
			finish();
			break;
		default:
			break;
		}
	}
}

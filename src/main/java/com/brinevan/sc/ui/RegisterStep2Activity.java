/*
 * Collects the account details for the second registration step and creates the account for the
 * phone verified in step 1. registerAction checks the form locally, stopping at the first failed
 * check. It then runs two calls in a row on one worker thread. I0102 checks the phone as a login
 * name, and only when that reply is "0000" does I0101 create the user. The outcome is posted to
 * the UI thread. On success, the phone and password are returned to RegisterStep1Activity with
 * RESULT_OK.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.common.CertContent;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.CertInfo;
import com.brinevan.sc.entity.request.RegisterStep3ReqEntity;
import com.brinevan.sc.entity.request.RegisterStep4ReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.RegexHelperUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.List;

/**
 * @ClassName: RegisterStep2Activity
 * @Description: 注册第二步
 * 
 */
public class RegisterStep2Activity extends BaseActivity implements
		View.OnClickListener {

	private EditText mEtConsNo;// 用户编号
	private EditText mEtPassword;// 密码
	private EditText mEtRepetPassword;// 确认密码
	private EditText emailEdit;// 邮箱
	private EditText certNoEdit;// 证件号码
	private Spinner certTypeSpin;// 证件类型
	
	private Button mBtnRegister;// 注册

	private Button mBtnAction;
	private ImageButton mBtnBack;
	private TextView mTvTitle;
	
	private ArrayAdapter<CertInfo> certdapter;
	private List<CertInfo> certList;

	/**
	 * Taken from the "registerphone" extra; used as both the login name and the contact phone in
	 * the requests.
	 */
	private String mPhone;// 手机号码
	private Context mContext = this;
	/**
	 * Holds the reply to the I0102 name check; baseEntity2 holds the I0101 registration reply.
	 */
	private BaseResponseEntity baseEntity1 = new BaseResponseEntity();
	private BaseResponseEntity baseEntity2 = new BaseResponseEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step2);

		initViews();

		mPhone = getIntent().getStringExtra("registerphone");
	}

	private void initViews() {
		initHeaderBar();

		mEtConsNo = (EditText) findViewById(R.id.et_register_name);
		mEtPassword = (EditText) findViewById(R.id.et_register_pwd);
		mEtRepetPassword = (EditText) findViewById(R.id.et_register_pwd_repeat);
		
		emailEdit = (EditText) findViewById(R.id.register_emails_edit);
		certNoEdit = (EditText) findViewById(R.id.register_cert_no_edit);
		
		mBtnRegister = (Button) findViewById(R.id.btn_register);
		
		certTypeSpin = (Spinner) findViewById(R.id.register_cert_type_spin);
		// The spinner lists the entries from CertContent through an ArrayAdapter.
		certList = CertContent.getCertList();
		certdapter = new ArrayAdapter<CertInfo>(this, R.layout.spinner_item,
				certList);
		certdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		certTypeSpin.setAdapter(certdapter);
		
		mBtnRegister.setOnClickListener(this);
	}

	private void initHeaderBar() {
		mBtnBack = (ImageButton) findViewById(R.id.ib_back);
		mBtnBack.setOnClickListener(this);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("注册");
		mBtnAction = (Button) findViewById(R.id.btn_action);
		mBtnAction.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left , R.anim.out_to_right);
			break;
		case R.id.btn_register:
			registerAction();
			break;
		}
	}
	
	// request server -- 注册
	
	private void registerAction() {

		// Checks run in order and only the first failure is shown. For example, an empty user
		// number together with mismatched passwords shows only the user-number message.
		if (Utils.isNull(mEtConsNo.getText().toString())) {
			mApp.showToastMessage("用户编号为空");
		} else if (Utils.isNotNull(emailEdit.getText().toString())
				&& !Utils.isEmail(emailEdit.getText().toString())) {
			mApp.showToastMessage("邮箱类型不正确");
		} else if (Utils.isNull(mEtPassword.getText().toString())) {
			mApp.showToastMessage("密码不能为空");
		} else if (!RegexHelperUtil.checkPwdValid(mEtPassword.getText()
				.toString().trim())) {
			mApp.showToastMessage(getResources().getString(R.string.pwd_show));
		} else if (!mEtPassword.getText().toString()
				.equals(mEtRepetPassword.getText().toString())) {
			mApp.showToastMessage("两次输入的密码不一致");
		} else {

			showLoadingDialog(mContext, "", "正在提交注册信息...", true);
			// Both server calls run one after the other on this one worker thread, so I0101 is
			// sent only after the I0102 reply has come back.
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					
					// 1 检测用户名是否合法                        
    				RegisterStep3ReqEntity objEntity3 = new RegisterStep3ReqEntity();
    				objEntity3.setDLMC(mPhone);//MN 手机号码
    				objEntity3.setZHLX("MN");
    				
    				String reqJson3 = JsonUtil.getReqJsonString(objEntity3);
    				// Asks whether the phone is usable as a login name of type MN.
    				baseEntity1 = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0102, reqJson3);
                    
                    // 返回信息
                    JSONObject obj = (JSONObject) baseEntity1.getRESPONSEDATA();
                    if (obj != null) {
                        String replycode = obj.getString("REPLYCODE");
                        // Only "0000" goes on to create the account; any other code posts the
                        // registration-failed toast.
                        if (replycode.equals("0000")) {
                            // 注册新用户
                            RegisterStep4ReqEntity objEntity4 = new RegisterStep4ReqEntity();
                            objEntity4.setDLMC(mPhone);//MN 用户名称
                            objEntity4.setDLMM(mEtPassword.getText().toString());//MN 密码
                            objEntity4.setLXSJ(mPhone);//MN 联系手机
                            objEntity4.setSJYZ("Y");//OY 手机验证
                            objEntity4.setYDKHBH(mEtConsNo.getText().toString());//OT 用户编号
                            objEntity4.setZJHM("");//OT 证件号码
                            // Fixed value sent unchanged.
                            objEntity4.setGDGDSBM("080000");//MN 公司编码 写死的
                            objEntity4.setZJLX("");//OT 证件类型
                            // Appending "" turns the Editable into a String, so an empty field
                            // gives an empty string.
                            objEntity4.setYX(emailEdit.getText()+"");//OT 邮箱
                            String reqJson4 = JsonUtil.getReqJsonString(objEntity4);
                            baseEntity2 = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0101, reqJson4);

							// The second reply is handled on the UI thread, because it may finish
							// the activity.
							TaskExecutor.runTaskOnUiThread(new Runnable() {
								@Override
								public void run() {

									JSONObject obj = (JSONObject) baseEntity2
											.getRESPONSEDATA();
									if (obj != null) {

										String replycode = obj.getString("REPLYCODE");
										// A reply other than "0000", or a null RESPONSEDATA, only
										// closes the dialog, and the form stays open for another
										// try.
										if(replycode.equals("0000")){
											mApp.showToastMessage("注册成功");
											Intent intent = new Intent();
											intent.putExtra("phone", mPhone);
											intent.putExtra("psd", mEtPassword.getText().toString());
											// RegisterStep1Activity waits for RESULT_OK on request
											// code 0 and reads the "phone" and "psd" extras set
											// here.
											setResult(RESULT_OK, intent);
											finish();
										}
									}
									dismissLoadingDialog();
								}
							});
                            
                        }else{
                        	TaskExecutor.runTaskOnUiThread(new Runnable() {
								@Override
								public void run() {
									mApp.showToastMessage("注册失败");
									dismissLoadingDialog();
								}
							});
                        	
                        }
                    } else {
                    	// A null RESPONSEDATA from the name check shows a general try-again-later
                    	// message.
                    	TaskExecutor.runTaskOnUiThread(new Runnable() {
							@Override
							public void run() {
								mApp.showToastMessage("出错了，请稍后再试");
								dismissLoadingDialog();
							}
						});
                    }
				}
			});
		}
	}
	
}

/*
 * Collects a form of contact name, mobile number, ID number, reason and requirement description,
 * plus photos for two kinds of proof, and submits them. onCreate reads the caller's login entity,
 * prepares the photo folders, and asks CommonService for existing account data that prefills the
 * reason and phone fields. A capture button sets flag before taking photos, and onActivityResult
 * uses flag to choose the folder and container for the new photo. Submitting validates the fields,
 * builds the request on a background task, and sends it with every photo file found in both
 * folders. Query and submit results both come back through the shared handler.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402CYBGEntity;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.IdCardUtil;
import com.brinevan.sc.util.ImageTools;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分时用电申请
 */
public class DivideTimeApplyActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext = this;
	private TextView tvTitle;
	private ImageView btn_back;

	private ImageButton btnOpratorCapture; // 物业产权证明
	/**
	 * These are final int fields holding R.id constants, so onClick can use them directly as case
	 * labels.
	 */
	private final int btnOpratorCaptureId = R.id.oprator_capture_id;
	private ImageButton btnOwnerCapture; // 产权人身份证明
	private final int btnOwnerCaptureId = R.id.owner_prove_capture_id;
	private LinearLayout llOpratorImages;
	private LinearLayout llOwnerImages;
	/**
	 * Holds "adtoprator" or "adtowner" for the capture that was last started, or empty. It is
	 * saved in onSaveInstanceState, so onActivityResult can still route the photo after the
	 * activity is recreated.
	 */
	private String flag = "";

	private Button mBtnCom;
	private EditText mEtLxr;// 联系人
	private EditText mEtSjh;// 手机号
	private EditText mEtSfz;// 身份证号
	private EditText mEtFSQK;// 发生原因
	private EditText mEtXQMS; // 需求描述

	/**
	 * Login data passed in by the caller. It supplies the user number for the first query and the
	 * fields copied into the submit request.
	 */
	private LoginInfoRespEntity entity;

	/**
	 * Folders for the two photo sets. They are set by initAllPhotoPaths and must be set before any
	 * delete, show or submit step reads them.
	 */
	private String mWYCQZLPath;
	private String mCQRSFZPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_divide_time);
		// The starting intent must carry extras with this key, because entity.getYHBH() is called
		// below without a null check.
		entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable(
				"LoginInfoRespEntity");
		initViews();
		initAllPhotoPaths();
		// A fresh start clears photos left over from an earlier visit. On recreation the files on
		// disk are the only record of what was captured, so they are redisplayed and flag is
		// restored instead.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}

		// The reply reaches handler as what 10000 with an ElectricRespEntity, or as 10001 on
		// failure.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.apply_divide_time);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);

		btnOpratorCapture = (ImageButton) findViewById(btnOpratorCaptureId); // 物业产权证明
		btnOpratorCapture.setOnClickListener(this);
		llOpratorImages = (LinearLayout) findViewById(R.id.use_oprator_images_container);

		btnOwnerCapture = (ImageButton) findViewById(btnOwnerCaptureId); // 产权人身份证明
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout) findViewById(R.id.use_owner_images_container);

		mEtLxr = (EditText) findViewById(R.id.et_lxr);// 联系人
		mEtSjh = (EditText) findViewById(R.id.et_sjh);// 手机号
		mEtSfz = (EditText) findViewById(R.id.et_sfz);// 身份证号
		mEtFSQK = (EditText) findViewById(R.id.et_fsqk);// 发生原因
		mEtXQMS = (EditText) findViewById(R.id.et_xqms); // 需求描述
	}

	private void initAllPhotoPaths() {
		FileUtil.createFloderBaseOnPsb("wycqzl");
		FileUtil.createFloderBaseOnPsb("cqrsfz");
		FileUtil.createFloderBaseOnPsb("jbrwts");
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("other");
		mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
		mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz";
	}

	private void deleteAllPhotos() {
		ImageTools.deleteAllPhoto(mWYCQZLPath);
		ImageTools.deleteAllPhoto(mCQRSFZPath);
	}

	private void initImages() {
		ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);
		ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case btnOpratorCaptureId: // 物业产权证明
			flag = "adtoprator";
			takePhotos();
			break;
		case btnOwnerCaptureId:// 产权人身份证明
			flag = "adtowner";
			takePhotos();
			break;
		case R.id.btn_back:
			// Deleting before leaving means the next visit starts with empty photo folders.
			deleteAllPhotos();
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_com:
			if (isAllWrite()) {
				commitInfos();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first problem, returning false. For
	 * example, a filled contact with an empty phone stops at the phone-empty toast. The reason
	 * field is never checked.
	 */
	private boolean isAllWrite() {
		boolean result = false;
		if (Utils.isNull(mEtLxr.getText().toString())) {
			Utils.showToast("联系人不能为空");
		} else if (Utils.isNull(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码不能为空");
		} else if (!Utils.isMobileNO(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码有误，请检查！");
		} else if (Utils.isNull(mEtSfz.getText().toString())) {
			Utils.showToast("身份证号不能为空");
		} else {
			try {
				// Any non-empty message from the validator is treated as a failure and shown as it
				// is. A ParseException is only printed, and validation then goes on to the
				// description check.
				String msg = IdCardUtil.IDCardValidate(mEtSfz.getText()
						.toString());
				if (Utils.isNotNull(msg)) {
					Utils.showToast(msg);
					return result;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (Utils.isNull(mEtXQMS.getText().toString())) {
				Utils.showToast("需求描述不能为空");
			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply with request code 23 is handled. If flag is empty, no container
		// is refreshed.
		switch (requestCode) {
		case 23:
			if (resultCode == RESULT_OK) {
				if ("adtoprator".equals(flag)) {
					ImageTools.initPhotos(mContext, llOpratorImages,
							mWYCQZLPath, "FEN", "PR");
				} else if ("adtowner".equals(flag)) {
					ImageTools.initPhotos(mContext, llOwnerImages,
							mCQRSFZPath, "FEN", "ID");
				}
			}
			break;
		}
	}

	private void commitInfos() {
		// 联系人
		final String lxr = mEtLxr.getText().toString();
		// 手机号码
		final String sjh = mEtSjh.getText().toString();
		// 身份证号
		final String sfz = mEtSfz.getText().toString();
		// ~原因
		final String fsqk = mEtFSQK.getText().toString();
		// 需求描述
		final String xqms = mEtXQMS.getText().toString();

		// The loading dialog is dismissed either by handler when CommonService replies or by the
		// catch block below.
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0402ComEntity reqEntity = new Req0402ComEntity();
					reqEntity.setYWLX("USER.UPDATE.INFO_USER_FEN");
					reqEntity.setDLZH(mApp.getLoginName());// 登录账号
					// Account fields are copied only when login data exists; otherwise they stay
					// unset on the request.
					if (entity != null) {
						reqEntity.setYHBH(entity.getYHBH());
						reqEntity.setYHMC(entity.getYHMC());
						reqEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						// Both YDQY and SSQY take the entity's SSQY value.
						reqEntity.setYDQY(entity.getSSQY());
						reqEntity.setSSQY(entity.getSSQY());
					}
					// Fields this form does not collect are sent as empty strings rather than left
					// unset.
					reqEntity.setCQZLX("");// 证件类型
					reqEntity.setCQZJH("");// 证件号码
					reqEntity.setZZBZ("");// 是否另办理自主经营
					reqEntity.setDWMC("");// 单位名称
					reqEntity.setTXDZ("");// 通讯地址
					reqEntity.setYDLB("");// 用电类别
					reqEntity.setBZRL("");// 报装容量
					reqEntity.setBYQTS("");// 变压器台数
					reqEntity.setJLFS("");// 计量方式
					reqEntity.setFSQK(fsqk);// 申请原因
					reqEntity.setJBR("");// 经办人
					reqEntity.setJBRZJLX("");// 经办人证件类型
					reqEntity.setJBRZJH("");// 经办人证件号
					reqEntity.setJBRDH("");// 经办人电话
					reqEntity.setHBRYX("");// 经办人邮箱
					reqEntity.setYZBM("");// 邮政编码
					reqEntity.setYJDZ("");// 邮寄地址
					reqEntity.setJFR("");// 缴费人
					reqEntity.setJFRZJH("");// 缴费人证件号
					reqEntity.setJFRZJLX("");// 缴费人证件类型
					reqEntity.setJFYH("");// 缴费银行
					reqEntity.setJFZH("");// 缴费账号
					reqEntity.setLXRJLH("");// 专门的联系人
					reqEntity.setLXR(lxr);// 联系人
					reqEntity.setLXRZJH(sfz);// 联系人证件号
					reqEntity.setLXRZJLX("1");// 联系人证件类型
					reqEntity.setGDDH("");// 固定电话
					reqEntity.setSJ(sjh);// 手机号
					reqEntity.setYX("");// 邮箱
					Req0402CYBGEntity cybgEntity = new Req0402CYBGEntity();
					cybgEntity.setXQMS(xqms);
					cybgEntity.setGXLR("");
					cybgEntity.setXHYY("");
					cybgEntity.setXHQWSJ("");
					// Property-proof paths come first, followed by ID-proof paths. For example,
					// two photos in the first folder and none in the second give two paths and
					// FJBZ "Y". Empty folders give FJBZ "N".
					List<String> allpaths = new ArrayList<String>();
					final List<String> operatorPaths = FileUtil
							.getFilePathsformSdCard(new File(mWYCQZLPath));
					final List<String> ownerPaths = FileUtil
							.getFilePathsformSdCard(new File(mCQRSFZPath));
					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);
					if (allpaths.isEmpty())
						reqEntity.setFJBZ("N");
					else
						reqEntity.setFJBZ("Y"); // 如果上传附件, 改为Y；
												// 如果采用其他上传方式,改为N 或者留空

					String reqJson = JsonUtil
							.getReqJsonStringOf2NodeInfo(reqEntity,
									cybgEntity);
					// reqJson is only logged here; submit receives the entities and path list
					// directly.
					LogUtil.e("0402 部分 参数：" + reqJson);
					// The outcome arrives on handler as 20000 for success or 20001 with an error
					// string.
					CommonService.submit(InterfaceConfig.I0406, reqEntity,
							cybgEntity, allpaths, handler);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while building or sending the request is reported on the UI
					// thread with the generic error message.
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(
									R.string.error_msg));
						};
					});
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			case 10000:// 查询成功
				ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
				refreshUI(resultInfo);
				dismissLoadingDialog();
				break;
			case 10001:// 查询失败
				dismissLoadingDialog();
				break;
			case 20000:// 提交成功
				mApp.showToastMessage(mApp.getResources().getString(
						R.string.success_submint_msg));
				break;
			case 20001:// 提交失败
				String errorMsg = (String) msg.obj;
				mApp.showToastMessage(errorMsg);
				break;
			default:
				break;
			}
		};
	};

	private void refreshUI(ElectricRespEntity resultInfo) {
		// Overwrites whatever the user may already have typed in the reason and phone fields with
		// the queried values.
		mEtFSQK.setText(resultInfo.getFSQK());
		mEtSjh.setText(resultInfo.getSJH());
	}
}

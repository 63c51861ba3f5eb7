/*
 * Collects and submits a combine application (business type USER.UPDATE.INFO_USER_HE) made of
 * contact name, mobile number, ID number, merge situation, requirement description and photos in
 * three sections. onCreate takes the logged-in user entity from the intent, prepares three photo
 * folders and starts a query whose reply pre-fills the merge-situation and phone fields. Each
 * capture button records its section in flag before takePhotos, and onActivityResult reads flag to
 * route the new photo. Submission validates on the UI thread, then builds and sends the request on
 * a worker thread, and one shared handler reports both query and submission outcomes.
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
 * 合并报装
 *
 */
public class CombineApplyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_back;
	private Button mBtnCom;
	private TextView tvTitle;
	private Context mContext = this;

	// 放置产权资料照片的路径
	private String mWYCQZLPath;
	// 放置身份证照片的路径
	private String mCQRSFZPath;
	// 放置委托书照片的路径
	private String mJBRWTSPath;

	// 放置操作人相关照片的容器
	private LinearLayout llOpratorImages;
	private ImageButton btnOpratorCapture;
	private final int btnOpratorCaptureId = R.id.oprator_capture_id;

	// 放置业主证明照片的容器
	private LinearLayout llOwnerImages;
	private ImageButton btnOwnerCapture;
	private final int btnOwnerCaptureId = R.id.owner_prove_capture_id;

	// 放置现场照片的容器
	private LinearLayout llSenceImages;
	private ImageButton btnSenceCapture;
	private final int btnSenceCaptureId = R.id.sence_capture;

	/**
	 * Logged-in user record from the launching activity; its YHBH keys the pre-fill query, and
	 * YHBH, YHMC, YDDZ and SSQY are copied into the request.
	 */
	private LoginInfoRespEntity entity;

	private EditText mEtLxr;
	private EditText mEtSjh;
	private EditText mEtSfz;
	private EditText mEtHBQK;
	private EditText mEtXQMS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_apply_combine);

		// 接收从其他activity传递过来的数据
		Bundle infoBundle = getIntent().getExtras();
		// getExtras() must be non-null and hold this entry, because the query at the end of
		// onCreate calls entity.getYHBH() without a null check.
		entity = (LoginInfoRespEntity) infoBundle.getSerializable("LoginInfoRespEntity");

		// 初始化各控件
		initViews();

		// Paths must be set before either branch below, since deleting and redrawing photos both
		// read them.
		initAllPhotoPaths();
		// A fresh start clears photos left from an earlier form so they are not uploaded; a
		// recreated activity keeps the files already taken, redraws them and restores flag so a
		// pending camera result still lands in the right section.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}

		// Runs on every creation, recreation included; its reply (what 10000) overwrites the
		// merge-situation and phone fields through refreshUI.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.apply_combine);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		// 提交按钮
		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);

		// 实例化操作人身份证照片添加照片的按钮
		btnOpratorCapture = (ImageButton) this.findViewById(btnOpratorCaptureId);
		btnOpratorCapture.setOnClickListener(this);
		// 实例化经办人身份证照片的容器
		llOpratorImages = (LinearLayout) this.findViewById(R.id.use_oprator_images_container);

		btnOwnerCapture = (ImageButton) this.findViewById(btnOwnerCaptureId);
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout) this.findViewById(R.id.use_owner_images_container);

		btnSenceCapture = (ImageButton) this.findViewById(btnSenceCaptureId);
		btnSenceCapture.setOnClickListener(this);
		llSenceImages = (LinearLayout) this.findViewById(R.id.sence_images_container);

		mEtLxr = (EditText) findViewById(R.id.et_lxr);
		mEtSjh = (EditText) findViewById(R.id.et_sjh);
		mEtSfz = (EditText) findViewById(R.id.et_sfz);
		mEtHBQK = (EditText) findViewById(R.id.et_hbqk);
		mEtXQMS = (EditText) findViewById(R.id.et_xqms);
	}

	/**
	 * 创建照片目录并初始化照片路径
	 */
	private void initAllPhotoPaths() {
		FileUtil.createFloderBaseOnPsb("wycqzl");
		FileUtil.createFloderBaseOnPsb("cqrsfz");
		FileUtil.createFloderBaseOnPsb("jbrwts");
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("other");

		// Each path is the psb root plus "/" plus the folder name; only these three folders are
		// cleared, shown and uploaded by this screen.
		mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
		mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz";
		mJBRWTSPath = FileUtil.getPsbRootDir() + "/" + "jbrwts";
	}

	/**
	 * Called on a fresh start and on the back button, so photos from an abandoned form do not
	 * reach the next one.
	 */
	private void deleteAllPhotos() {
		ImageTools.deleteAllPhoto(mWYCQZLPath);
		ImageTools.deleteAllPhoto(mCQRSFZPath);
		ImageTools.deleteAllPhoto(mJBRWTSPath);
	}

	/**
	 * The recreated containers start empty, so thumbnails are rebuilt from the files still on
	 * disk.
	 */
	private void initImages() {
		ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);
		ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);
		ImageTools.showImages(mContext, llSenceImages, mJBRWTSPath);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// flag is the only value saved here; the photos themselves persist as files in their
		// folders.
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each capture case sets flag before takePhotos because onActivityResult uses it to pick
		// the folder and container once the camera returns.
		case R.id.oprator_capture_id:// 启动系统相机拍照
			flag = "senceoprator";
			takePhotos();
			break;

		case R.id.owner_prove_capture_id:// 启动系统相机拍照
			flag = "senceowner";
			takePhotos();
			break;

		case R.id.sence_capture:// 启动系统相机拍照
			flag = "sence";
			takePhotos();
			break;

		case R.id.btn_back:// 跳转到上一级界面
			deleteAllPhotos();
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		case R.id.btn_com:
			// 校验必填项后提交
			if (isAllWrite()) {
				commitInfos();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 判断必填项者是否填写
	 */
	private boolean isAllWrite() {
		// Checks run in a fixed order and stop at the first failure with one toast: contact, phone
		// empty, phone format, ID empty, ID validity, description; the merge-situation field is
		// not required.
		boolean isallwrite = false;
		if (Utils.isNull(mEtLxr.getText().toString())) {
			Utils.showToast("联系人不能为空");
		} else if (Utils.isNull(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码不能为空");
		} else if (!Utils.isMobileNO(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码有误，请检查！");
		} else if (Utils.isNull(mEtSfz.getText().toString())) {
			Utils.showToast("身份证号不能为空");
		} else {
			String msg;
			try {
				// A non-empty returned message is shown and aborts with false; if validation
				// throws ParseException the trace is printed and checking continues to the
				// description instead.
				msg = IdCardUtil.IDCardValidate(mEtSfz.getText().toString());
				if (Utils.isNotNull(msg)) {
					Utils.showToast(msg);
					return isallwrite;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (Utils.isNull(mEtXQMS.getText().toString())) {
				Utils.showToast("需求描述不能为空");
			} else {
				isallwrite = true;
			}

		}
		return isallwrite;
	}

	/**
	 * Section tag for the photo in progress (senceoprator, senceowner or sence); while empty, a
	 * camera result adds nothing.
	 */
	private String flag = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 23 with RESULT_OK is handled; a cancelled shot or any other code
		// leaves folders and views unchanged.
		case 23:// 拍照返回
			if (resultCode == RESULT_OK) {
				// 操作人照片
				if ("senceoprator".equals(flag)) {
					// Each section pairs its folder with its container; the tags passed are HE for
					// all three, then PR, ID or OTHER1 per section.
					ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath, "HE", "PR");
				} else if ("senceowner".equals(flag)) {// 业主照片
					ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath, "HE", "ID");
				} else if ("sence".equals(flag)) {// 委托书照片
					ImageTools.initPhotos(mContext, llSenceImages, mJBRWTSPath, "HE", "OTHER1");
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 提交数据
	 */
	private void commitInfos() {

		 // Values are read here on the UI thread and captured as finals, so the worker thread
		 // below never touches the views.
		 final String lxr = mEtLxr.getText().toString();
		 final String sjh = mEtSjh.getText().toString();
		 final String sfz = mEtSfz.getText().toString();
		 final String hbqk = mEtHBQK.getText().toString();
		 final String xqms = mEtXQMS.getText().toString();

		showLoadingDialog(mContext, "", "正在提交信息...", true);

		// The loading dialog stays up until the handler or the catch block below dismisses it.
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					// 合并用电的基本信息
					Req0402ComEntity reqComEntity = new Req0402ComEntity();

					reqComEntity.setYWLX("USER.UPDATE.INFO_USER_HE");
					reqComEntity.setDLZH(mApp.getLoginName());

					// Without entity the user number, name, address and both area fields stay
					// unset.
					if (null != entity) {
						reqComEntity.setYHBH(entity.getYHBH());
						reqComEntity.setYHMC(entity.getYHMC());
						reqComEntity.setYDDZ(entity.getYDDZ());
					}

					if (null != entity) {
						// YDQY and SSQY both take the user's SSQY.
						reqComEntity.setYDQY(entity.getSSQY());// 所属区域
						reqComEntity.setSSQY(entity.getSSQY());
					}

					// Fields this form does not collect are sent as empty strings; only FSQK, LXR,
					// LXRZJH, LXRZJLX and SJ carry input or a fixed value.
					reqComEntity.setCQZLX("");
					reqComEntity.setCQZJH("");
					reqComEntity.setZZBZ("");
					reqComEntity.setDWMC("");
					reqComEntity.setTXDZ("");

					reqComEntity.setYDLB("");
					reqComEntity.setBZRL("");
					reqComEntity.setBYQTS("");
					reqComEntity.setJLFS("");
					reqComEntity.setFSQK(hbqk);
					reqComEntity.setJBR("");
					reqComEntity.setJBRZJLX("");
					reqComEntity.setJBRZJH("");

					reqComEntity.setJBRDH("");
					reqComEntity.setHBRYX("");

					reqComEntity.setYZBM("");
					reqComEntity.setYJDZ("");

					reqComEntity.setJFR("");
					reqComEntity.setJFRZJH("");
					reqComEntity.setJFRZJLX("");
					reqComEntity.setJFYH("");
					reqComEntity.setJFZH("");

					// 接受通知联系人1条记录
					reqComEntity.setLXRJLH("");
					reqComEntity.setLXR(lxr);
					// The entered ID number becomes the contact's certificate number, with the
					// certificate type fixed at "1".
					reqComEntity.setLXRZJH(sfz);
					reqComEntity.setLXRZJLX("1");
					reqComEntity.setGDDH("");
					reqComEntity.setSJ(sjh);
					reqComEntity.setYX("");

					// 合并用电的变更信息
					Req0402CYBGEntity reqCybgEntity = new Req0402CYBGEntity();
					// The second node carries only the requirement description; its other fields
					// are empty.
					reqCybgEntity.setXQMS(xqms);
					reqCybgEntity.setGXLR("");
					reqCybgEntity.setXHYY("");
					reqCybgEntity.setXHQWSJ("");

					// Attachments keep section order: WYCQZL, then CQRSFZ, then JBRWTS; for
					// example 2, 1 and 0 files give a list of 3 whose first two come from WYCQZL.
					List<String> allpaths = new ArrayList<String>();
					List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
					List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);

					List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
					allpaths.addAll(bookPaths);

					// FJBZ tells the server whether attachments follow: N for an empty list, Y
					// otherwise.
					if (allpaths.isEmpty()) {
						reqComEntity.setFJBZ("N");
					}else {
						reqComEntity.setFJBZ("Y");
					}

					// This JSON is only logged; submit receives the entities and paths itself.
					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(reqComEntity, reqCybgEntity);
					LogUtil.e("0406 部分 参数：" + reqJson);
					// 上传带图片报文
					CommonService.submit(InterfaceConfig.I0406, reqComEntity, reqCybgEntity, allpaths, handler);

				} catch (Exception e) {
					e.printStackTrace();
					// Dismissing the dialog and toasting touch the UI, so the failure report is
					// posted to the UI thread.
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(R.string.error_msg));
						}
					});
				}
			}
		});

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissing first covers every message, so the later dismiss calls in the query cases
			// repeat it.
			dismissLoadingDialog();
			switch (msg.what) {
			case 20000:// 提交成功
				mApp.showToastMessage(mApp.getResources().getString(R.string.success_submint_msg));
				break;
			case 20001:// 提交失败
				// On submission failure msg.obj carries the error text as a String.
				String errorMsg = (String) msg.obj;
				mApp.showToastMessage(errorMsg);
				break;
			case 10000:// 查询成功
				ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
				refreshUI(resultInfo);
				dismissLoadingDialog();
				break;
			case 10001:// 查询失败
				dismissLoadingDialog();
				break;
			default:
				break;
			}
		}
	};

	private void refreshUI(ElectricRespEntity resultInfo) {
		// Replaces whatever the user typed in these two fields with the queried values.
		mEtHBQK.setText(resultInfo.getFSQK());
		mEtSjh.setText(resultInfo.getSJH());

	}
}

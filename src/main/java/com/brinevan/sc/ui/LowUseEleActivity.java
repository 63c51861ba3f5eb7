/*
 * Shows a form for an account's low-income or guarantee-household record, takes photos into four
 * folders, and submits everything as one request on a background thread. onCreate reads the
 * logged-in account from the intent, prepares the folders and starts a query whose reply arrives
 * on handler and fills in the phone field. Each capture button stores a key in flag before
 * takePhotos runs. onActivityResult uses that key to choose which folder and container get the new
 * photo. On submit, isAllWrite must pass before commitInfos builds the entities, collects every
 * photo path and calls CommonService.submit with the same handler.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402MFDSEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.ui.widgt.lib.TimePopupWindow;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LowUseEleActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_back;
	private TextView tvTitle;
	private Button mBtnCom;
	/**
	 * The four capture buttons pair by index with the four image containers on the next line and,
	 * through onActivityResult, with the four folder paths below.
	 */
	private ImageButton btnDiCardCapture, btnOwnerCapture, btnOpratorCardCapture, btnBillCapture;
	private LinearLayout llDiCardImages, llOwnerImages, llOpratorCardImages, llBillImages;
	private String mDWBZPath, mDBRSFZPath, mDFTZDPath, mJBRSFZPath;
	private EditText mEtLxr, mEtSjh, mEtSfz, mEtDbNo, mEtDbName, mEtDbId, mEtDbAddress;
	private TextView starTimeTxt, endTimeTxt;
	private LinearLayout startTimeLilayout, endTimeLilayout;
	private TimePopupWindow pwTime;
	private RadioButton mRbDbh;
	private RadioButton mRbWbh;
	/**
	 * Account passed in by the caller; it supplies YHBH for the query and the account fields of
	 * the submitted entity.
	 */
	private LoginInfoRespEntity entity;

	private Context mContext = this;
	/**
	 * Holds which capture button was pressed last ("lodicard", "loowner", "locard" or "lobill"),
	 * so the camera result can be routed; it is saved in onSaveInstanceState so it survives
	 * activity recreation.
	 */
	private String flag = "";
	/**
	 * Set just before the date popup opens, so the shared listener knows whether to fill the start
	 * or the end text.
	 */
	private boolean isStartTime; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_low_object_user);
		// Precondition: the intent extras must hold this key, since entity.getYHBH() is called
		// below without a null check.
		entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable("LoginInfoRespEntity");
		initView();
		initAllPhotoPaths();
		// A fresh start clears photos left from an earlier session; a recreated activity keeps the
		// files and redraws them into the containers instead.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		CommonService.query(mApp, entity.getYHBH(), handler);
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.low_object_user);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);
		btnDiCardCapture = (ImageButton) findViewById(R.id.oprator_capture_id);
		btnDiCardCapture.setOnClickListener(this);
		llDiCardImages = (LinearLayout) findViewById(R.id.use_oprator_images_container);

		btnOwnerCapture = (ImageButton) findViewById(R.id.owner_prove_capture_id);
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout) findViewById(R.id.use_owner_images_container);

		btnBillCapture = (ImageButton) findViewById(R.id.bill_capture);
		btnBillCapture.setOnClickListener(this);
		llBillImages = (LinearLayout) findViewById(R.id.book_images_container);

		btnOpratorCardCapture = (ImageButton) findViewById(R.id.oprator_card_capture); // 经办人身份证
		btnOpratorCardCapture.setOnClickListener(this);
		llOpratorCardImages = (LinearLayout) findViewById(R.id.card_images_container);
		
		mEtLxr = (EditText) findViewById(R.id.et_lxr);
		mEtSjh= (EditText) findViewById(R.id.et_sjh);
		mEtSfz = (EditText) findViewById(R.id.et_sfz);
		mEtDbNo = (EditText) findViewById(R.id.et_bh_no);
		mEtDbName = (EditText) findViewById(R.id.et_bh_name);
		mEtDbId = (EditText) findViewById(R.id.et_bh_id);
		mEtDbAddress = (EditText) findViewById(R.id.et_bh_address);
		starTimeTxt = (TextView) findViewById(R.id.low_start_time_txt);
		endTimeTxt = (TextView) findViewById(R.id.low_end_time_txt);
		startTimeLilayout = (LinearLayout) findViewById(R.id.low_start_time_lilayout);
		endTimeLilayout = (LinearLayout) findViewById(R.id.low_end_time_lilayout);
		mRbDbh = (RadioButton) findViewById(R.id.rb_dbh);
		// The two radio buttons are toggled through setSelected and manual text colours rather
		// than checked state, and commitInfos reads mRbDbh.isSelected() to choose the DBLX value.
		mRbDbh.setSelected(true);
		mRbDbh.setOnClickListener(this);
		mRbWbh = (RadioButton) findViewById(R.id.rb_wbh);
		mRbWbh.setSelected(false);
		mRbWbh.setOnClickListener(this);
		mRbWbh.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		startTimeLilayout.setOnClickListener(this);
		endTimeLilayout.setOnClickListener(this);
		// One popup serves both date fields; isStartTime decides which TextView receives the date,
		// formatted by getTime.
		pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				if (isStartTime) {
					starTimeTxt.setText(getTime(date));
				} else {
					endTimeTxt.setText(getTime(date));
				}
			}
		});
	}

	private void initAllPhotoPaths() {
		// The folders must exist before photos are written to them or listed at submit time.
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("dwbz");	
		FileUtil.createFloderBaseOnPsb("dbrsfz");
		FileUtil.createFloderBaseOnPsb("dftzd");
		
		// Each path is the root directory plus the same folder name created above; these four
		// paths are the only places photos are read from at submit time.
		mDWBZPath = FileUtil.getPsbRootDir() + "/" + "dwbz";
		mDBRSFZPath = FileUtil.getPsbRootDir() + "/" + "dbrsfz";
		mDFTZDPath = FileUtil.getPsbRootDir() + "/" + "dftzd";
		mJBRSFZPath = FileUtil.getPsbRootDir() + "/" + "jbrsfz";
	}

	private void deleteAllPhotos() {
		ImageTools.deleteAllPhoto(mDWBZPath);
		ImageTools.deleteAllPhoto(mDBRSFZPath);
		ImageTools.deleteAllPhoto(mDFTZDPath);
		ImageTools.deleteAllPhoto(mJBRSFZPath);
		
	}

	private void initImages() {
		ImageTools.showImages(mContext, llDiCardImages, mDWBZPath);
		ImageTools.showImages(mContext, llOwnerImages, mDBRSFZPath);
		ImageTools.showImages(mContext, llBillImages, mDFTZDPath);
		ImageTools.showImages(mContext, llOpratorCardImages, mJBRSFZPath);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View v) {
		// Capture cases set flag first, because onActivityResult only knows which folder to use
		// from it.
		switch (v.getId()) {
		case R.id.oprator_capture_id:
			flag = "lodicard";
			takePhotos();
			break;
		case R.id.owner_prove_capture_id:
			flag = "loowner";
			takePhotos();
			break;
		case R.id.oprator_card_capture: // 拍经办人身份证照
			flag = "locard";
			takePhotos();
			break;
		case R.id.btn_back:
			this.onBackPressed();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.rb_dbh:
			mRbWbh.setSelected(false);
			mRbDbh.setTextColor(getResources().getColor(R.color.white));
			mRbWbh.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbDbh.setSelected(true);
			break;
		case R.id.rb_wbh:
			mRbDbh.setSelected(false);
			mRbDbh.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbWbh.setTextColor(getResources().getColor(R.color.white));
			mRbWbh.setSelected(true);
			
			break;
		case R.id.low_start_time_lilayout:
			isStartTime = true;
			// The popup opens on the date already shown; getDate falls back to the current time
			// when the text is empty or unparsable.
			pwTime.showAtLocation(startTimeLilayout, Gravity.BOTTOM, 0, 0, getDate(starTimeTxt.getText().toString()));
			break;
		case R.id.low_end_time_lilayout:
			isStartTime = false;
			pwTime.showAtLocation(startTimeLilayout, Gravity.BOTTOM, 0, 0, getDate(endTimeTxt.getText().toString()));
			break;
		case R.id.bill_capture:
			flag = "lobill";
			takePhotos();
			break;
		case R.id.btn_com:
			// Submission runs only when every required field passes validation; isAllWrite shows a
			// toast for the first failure it finds.
			if(isAllWrite()){
				commitInfos();
			}
			break;

		default:
			break;
		}
	}

	
	@SuppressLint("SimpleDateFormat")
	public static String getTime(Date date) {
		// Produces an eight-digit year-month-day string, the same pattern getDate parses, so a
		// chosen date round-trips when the popup is reopened.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(date);
	}
	
	@SuppressLint("SimpleDateFormat")
	public Date getDate(String data){
		// The default of now is returned both for empty input and when parsing throws.
		Date date = new Date();
		if(Utils.isNotNull(data)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			 try {
				date = sdf.parse(data);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	private boolean isAllWrite() {
		// Checks run in a fixed order and stop at the first failure: contact, phone presence,
		// phone format, contact ID, then certificate number, holder, holder ID. The address and
		// the two dates are not checked.
		boolean allWrite = false;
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
				// IDCardValidate returns a non-empty message for an invalid number; a
				// ParseException is only printed, and checking then continues.
				String msg = IdCardUtil.IDCardValidate(mEtSfz.getText()
						.toString());
				if (Utils.isNotNull(msg)) {
					Utils.showToast(msg);
					return allWrite;
				} 
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (Utils.isNull(mEtDbNo.getText().toString())) {
				Utils.showToast("证件编号不能为空");
			} else if (Utils.isNull(mEtDbName.getText().toString())) {
				Utils.showToast("持证人不能为空");
			}else if (Utils.isNull(mEtDbId.getText().toString())) {
				Utils.showToast("身份证不能为空");
			} else {
				try {
					String msg = IdCardUtil.IDCardValidate(mEtDbId.getText()
							.toString());
					if (Utils.isNotNull(msg)) {
						Utils.showToast(msg);
						return allWrite;
					} 
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Reached only when all required fields are filled in and both ID numbers produced
				// no message.
				allWrite = true;
			}
		}
		return allWrite;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 23 is handled, and only with RESULT_OK; a cancelled capture leaves the
		// containers unchanged.
		case 23:
			if (resultCode == RESULT_OK) {
				if ("lodicard".equals(flag)) {
					ImageTools.initPhotos(mContext, llDiCardImages, mDWBZPath, "FREE", "OTHER");
				} else if ("loowner".equals(flag)) {
					ImageTools.initPhotos(mContext, llOwnerImages, mDBRSFZPath, "FREE", "OTHER");
				} else if ("lobill".equals(flag)) {
					ImageTools.initPhotos(mContext, llBillImages, mDFTZDPath, "FREE", "OTHER");
				} else if ("locard".equals(flag)) {
					// The contact-ID folder is the only one passed "ID" instead of "OTHER" as the
					// last argument.
					ImageTools.initPhotos(mContext, llOpratorCardImages, mJBRSFZPath, "FREE", "ID");
				}
			}
			break;

		default:
			break;
		}
	}

	private void commitInfos() {
		// Field texts are read into finals on the UI thread before the background Runnable
		// captures them.
		final String lxr = mEtLxr.getText().toString();
		final String sjh = mEtSjh.getText().toString();
		final String sfz = mEtSfz.getText().toString();
		final String bhno = mEtDbNo.getText().toString();
		final String bhmc = mEtDbName.getText().toString();
		final String bhid = mEtDbId.getText().toString();
		final String bhAddress = mEtDbAddress.getText().toString();
		final String bhStartTime = starTimeTxt.getText().toString();
		final String bhEndTime = endTimeTxt.getText().toString();
		

		// The dialog is dismissed either by the handler when a message arrives or by the catch
		// block below.
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0402ComEntity comEntity = new Req0402ComEntity();
					comEntity.setYWLX("FREE.UPDATE.INFO_FREE_BOOK");
					comEntity.setDLZH(mApp.getLoginName());
					if (entity != null) {
						comEntity.setYHBH(entity.getYHBH());
						comEntity.setYHMC(entity.getYHMC());
						comEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						comEntity.setYDQY(entity.getSSQY());
						comEntity.setSSQY(entity.getSSQY());
					}
					
					// Every field not taken from the form or the account is sent as an empty
					// string.
					comEntity.setCQZLX("");
					comEntity.setCQZJH("");
					comEntity.setZZBZ("");
					comEntity.setDWMC("");
					comEntity.setTXDZ("");
					comEntity.setYDLB("");
					comEntity.setBZRL("");
					comEntity.setBYQTS("");
					comEntity.setJLFS("");
					comEntity.setFSQK("");
					comEntity.setJBR("");
					comEntity.setJBRZJLX("");
					comEntity.setJBRZJH("");
					comEntity.setJBRDH("");
					comEntity.setHBRYX("");
					comEntity.setYZBM("");
					comEntity.setYJDZ("");
					comEntity.setJFR("");
					comEntity.setJFRZJH("");
					comEntity.setJFRZJLX("");
					comEntity.setJFYH("");
					comEntity.setJFZH("");
					comEntity.setLXRJLH("");
					comEntity.setLXR(lxr);
					comEntity.setLXRZJH(sfz);
					// Contact ID type is fixed to "1", which the inline note ties to an ID card.
					comEntity.setLXRZJLX("1"); //1身份证
					comEntity.setGDDH("");
					comEntity.setSJ(sjh);
					comEntity.setYX("");
					
					Req0402MFDSEntity mfdsEntity = new Req0402MFDSEntity();
					if(mRbDbh.isSelected()){
						mfdsEntity.setDBLX("低五保");
					}else{
						mfdsEntity.setDBLX("五保户");
					}
					
					mfdsEntity.setDBZH(bhno);
					mfdsEntity.setDBHMC(bhmc);
					// Validity is start and end joined by a hyphen: two eight-digit dates give 17
					// characters, and with neither date chosen the value is just "-".
					mfdsEntity.setDBZYXQ(bhStartTime + "-" + bhEndTime);
					mfdsEntity.setDBZFZDW("");
					mfdsEntity.setDBZJH(bhid);
					mfdsEntity.setDBHDZ(bhAddress);
					
					// The single detail entity is nested as ITEMLIST → ITEM → one-element list,
					// the second-node shape passed to both the JSON builder and submit.
					List<Req0402MFDSEntity> list = new ArrayList<Req0402MFDSEntity>();
					list.add(mfdsEntity);
					
					Map<String, List<Req0402MFDSEntity>> map = new HashMap<String, List<Req0402MFDSEntity>>();
					map.put("ITEM", list);
					
					Map<String, Map<String, List<Req0402MFDSEntity>>> itemListMap = new HashMap<String, Map<String,List<Req0402MFDSEntity>>>();
					itemListMap.put("ITEMLIST", map);
					
					

					// Paths are collected folder by folder in a fixed order: dwbz, dbrsfz, dftzd,
					// then jbrsfz.
					List<String> allpaths = new ArrayList<String>();
					List<String> dwbzPaths = FileUtil.getFilePathsformSdCard(new File(mDWBZPath));
					List<String> dbrsfzPaths = FileUtil.getFilePathsformSdCard(new File(mDBRSFZPath));
					allpaths.addAll(dwbzPaths);
					allpaths.addAll(dbrsfzPaths);
					
					List<String> dftzdPaths = FileUtil.getFilePathsformSdCard(new File(mDFTZDPath));
					allpaths.addAll(dftzdPaths);
					
					List<String> jbrsfzPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
					allpaths.addAll(jbrsfzPaths);
					
					// FJBZ flags whether any attachment exists: "N" only when all four folders are
					// empty.
					if(allpaths.isEmpty()){
						comEntity.setFJBZ("N");
					}else{
						comEntity.setFJBZ("Y");
					}
					
					// This JSON string is only logged; submit receives the entities and the path
					// list themselves.
					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(comEntity, itemListMap);
					LogUtil.e("0406 部分 参数："+reqJson);
					CommonService.submit(InterfaceConfig.I0406, comEntity, itemListMap, allpaths, handler);
				} catch (Exception e) {
					e.printStackTrace();
					// Failures while building the request are reported on the UI thread, because
					// the dialog and toast must not be touched from the worker thread.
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
			// Every message closes the loading dialog first, whatever its code.
			dismissLoadingDialog();
			switch (msg.what) {
			case 10000:
				// 刷新界面
				ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
				refreshUI(resultInfo);
				dismissLoadingDialog();
				break;
			case 10001:
				dismissLoadingDialog();
				break;
			case 20000:
				mApp.showToastMessage(mApp.getResources().getString(R.string.success_submint_msg));
				break;
			case 20001:
				String errorMsg = (String) msg.obj;
				mApp.showToastMessage(errorMsg);
				break;
			default:
				break;
			}
		}
	};

	// 刷新界面
	private void refreshUI(ElectricRespEntity resultInfo) {
		// Only the phone number is prefilled from the query result; the user can still edit it
		// before submitting.
		mEtSjh.setText(resultInfo.getSJH());
	}

}

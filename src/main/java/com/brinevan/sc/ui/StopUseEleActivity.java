/*
 * Runs a form screen that gathers text fields and photos for a stop-use request and submits them
 * together. Photos for five categories live in separate folders. The flag field records which
 * capture button was tapped, so that a camera result with request code 23 is added to the matching
 * folder and container. isAllWrite gates submit(), which builds the request off the UI thread. The
 * shared handler receives both the initial query result and the submit outcome on the main thread.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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

public class StopUseEleActivity extends BaseActivity implements View.OnClickListener{

	private ImageView btn_back;
	private TextView tvTitle;
	/**
	 * Captured at construction so that anonymous listeners and ImageTools calls can use the
	 * activity as their Context.
	 */
	private Context mContext = this;
	
	private Button mBtnCom;

	private EditText mEtLxr;
	private EditText mEtSjh;
	private EditText mEtSfz;
	private EditText mEtReason;

	/**
	 * Passed in through the intent extras; its YHBH drives the startup query, and its fields fill
	 * part of the submitted request.
	 */
	private LoginInfoRespEntity entity;
	
	private ImageButton mOparatorCamera;
	private LinearLayout llOpratorImages;
	private ImageButton mOwnerCamera;
	private LinearLayout llOwnerImages;
	private ImageButton mBookCamera;
	private LinearLayout llBookImages;
	private ImageButton mCardCamera;
	private LinearLayout llCardImages;
	private ImageButton mOrtherCamera;
	private LinearLayout llOrtherImages;
	/**
	 * Holds one of "oprator", "owner", "book", "card" or "orther" after a capture tap. It is empty
	 * until the first tap, and then onActivityResult adds no photos.
	 */
	private String flag = "";
	
	/**
	 * Folder paths set by initAllPhotoPaths; each category's photos are stored, listed, shown and
	 * deleted through these paths.
	 */
	private String mWYCQZLPath;
	private String mCQRSFZPath;
	private String mJBRWTSPath;
	private String mJBRSFZPath;
	private String mOTHERPath;
	
	/**
	 * The order matters here: initAllPhotoPaths must run before deleteAllPhotos or initImages,
	 * because both read the path fields it sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_stop_use);
		
		entity = (LoginInfoRespEntity)getIntent().getExtras().getSerializable("LoginInfoRespEntity");
		
		initViews();
		initAllPhotoPaths();
		// A fresh start wipes photos left over in the folders. A recreated activity instead
		// restores flag and redraws the photos that are already on disk.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		
		// Runs on every creation, including recreation. The reply arrives in handler as what 10000
		// and pre-fills mEtSjh through refreshUI.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}
	
	private void initViews(){
		
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.stop_use);
		
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);

		mOparatorCamera = (ImageButton) findViewById(R.id.stop_oprator_capture_id);
		mOparatorCamera.setOnClickListener(this);
		llOpratorImages = (LinearLayout) findViewById(R.id.stop_opratpr_images_container);
		mOwnerCamera = (ImageButton) findViewById(R.id.stop_owner_capture_id);
		mOwnerCamera.setOnClickListener(this);
		llOwnerImages = (LinearLayout) findViewById(R.id.stop_owner_images_container);
		mBookCamera = (ImageButton) findViewById(R.id.oprator_book_capture);
		mBookCamera.setOnClickListener(this);
		llBookImages = (LinearLayout) findViewById(R.id.book_images_container);
		mCardCamera = (ImageButton) findViewById(R.id.oprator_card_capture);
		mCardCamera.setOnClickListener(this);
		llCardImages = (LinearLayout) findViewById(R.id.card_images_container);
		mOrtherCamera = (ImageButton) findViewById(R.id.orther_capture);
		mOrtherCamera.setOnClickListener(this);
		llOrtherImages = (LinearLayout) findViewById(R.id.orther_images_container);
		
		
		mEtLxr = (EditText) findViewById(R.id.et_lxr);
		mEtSjh = (EditText) findViewById(R.id.et_sjh);
		mEtSfz = (EditText) findViewById(R.id.et_sfz);
		mEtReason = (EditText) findViewById(R.id.et_reason);
	}
	
	private void initAllPhotoPaths(){
		FileUtil.createFloderBaseOnPsb("wycqzl");
		FileUtil.createFloderBaseOnPsb("cqrsfz");
		FileUtil.createFloderBaseOnPsb("jbrwts");
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("other");
		
		mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
		mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz"; 
		mJBRWTSPath = FileUtil.getPsbRootDir() + "/" + "jbrwts";
		mJBRSFZPath = FileUtil.getPsbRootDir() + "/" + "jbrsfz"; 
		mOTHERPath = FileUtil.getPsbRootDir() + "/" + "other";
		
		
	}
	
	/**
	 * Rebuilds each container from the files in its folder, so the photos survive recreation
	 * without being kept in the Bundle.
	 */
	private void initImages(){
		ImageTools.showImages(mContext, llOpratorImages,mWYCQZLPath);
		ImageTools.showImages(mContext, llOwnerImages,mCQRSFZPath);
		ImageTools.showImages(mContext, llBookImages,mJBRWTSPath);
		ImageTools.showImages(mContext, llCardImages,mJBRSFZPath);
		ImageTools.showImages(mContext, llOrtherImages,mOTHERPath);
	}
	
	private void deleteAllPhotos(){
		ImageTools.deleteAllPhoto(mWYCQZLPath);
		ImageTools.deleteAllPhoto(mCQRSFZPath);
		ImageTools.deleteAllPhoto(mJBRWTSPath);
		ImageTools.deleteAllPhoto(mJBRSFZPath);
		ImageTools.deleteAllPhoto(mOTHERPath);
	}
	
	/**
	 * Only flag is saved here. It has to outlive recreation while the camera is in front, or the
	 * returning result could not be routed.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Removes the captured photos before leaving, so they are not carried into the next
			// visit.
			deleteAllPhotos();
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.stop_oprator_capture_id:
			flag = "oprator";
			takePhotos();
			break;
		case R.id.stop_owner_capture_id:
			flag = "owner";
			takePhotos();
			break;
		case R.id.oprator_book_capture:
			flag = "book";
			takePhotos();
			break;
			
		case R.id.oprator_card_capture:
			flag = "card";
			takePhotos();
			break;
		case R.id.orther_capture:
			flag = "orther";
			takePhotos();
			break;
		case R.id.btn_com:
			// submit() runs only when every check in isAllWrite passes; otherwise that method has
			// already shown a toast explaining why.
			if (isAllWrite()) {
				submit();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Each branch passes its own container, folder and tag strings to ImageTools.initPhotos. The
	 * "owner" and "card" branches both use the "ID" tag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 23:
			if(resultCode==RESULT_OK){
				if("oprator".equals(flag)){
					ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath, "CANCEL", "PR");
				}else if("owner".equals(flag)){
					ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath, "CANCEL", "ID");
				}else if("book".equals(flag)){
					ImageTools.initPhotos(mContext, llBookImages, mJBRWTSPath,"CANCEL",  "OTHER1");
				}else if("card".equals(flag)){
					ImageTools.initPhotos(mContext, llCardImages, mJBRSFZPath, "CANCEL", "ID");	
				}else if("orther".equals(flag)){
					ImageTools.initPhotos(mContext, llOrtherImages, mOTHERPath,"CANCEL",  "OTHER");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证所有信息是否填写完整
	 * 
	 * @return
	 */
	private boolean isAllWrite() {
		// Checks run in a fixed order, and the first failure shows its toast and returns false.
		// For example, with an empty mEtSjh the method never looks at mEtSfz or the photos.
		boolean isRight = false;
		if (Utils.isNull(mEtLxr.getText().toString())) {
			Utils.showToast("联系不能为空");
		} else if (Utils.isNull(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码不能为空");
		} else if (!Utils.isMobileNO(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码有误，请检查！");
		} else if (Utils.isNull(mEtSfz.getText().toString())) {
			Utils.showToast("身份证号不能为空");
		} else {
			// A non-empty message from IDCardValidate stops validation. If it throws
			// ParseException, the trace is printed and checking carries on with mEtReason.
			try {
				String msg = IdCardUtil.IDCardValidate(mEtSfz.getText().toString());
				if (Utils.isNotNull(msg)) {
					Utils.showToast(msg);
					return isRight;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (Utils.isNull(mEtReason.getText().toString())) {
				Utils.showToast("终止用电原因不能为空");
			} else {
				// Only the wycqzl and cqrsfz folders must contain at least one photo. The jbrwts,
				// jbrsfz and other folders may be empty.
				List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
				List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
				
				if(operatorPaths == null || operatorPaths.size() == 0){
					Utils.showToast("物业产权资料必须拍照");
				}else{
				
					if(ownerPaths == null || ownerPaths.size() == 0){
						Utils.showToast("产权人身份证必须拍照");
					}else{
					
						isRight = true;
					}
				}
			}
		}
		return isRight;
	}

	private void submit() {
		// Field text is read here on the UI thread, and only these final copies are used inside
		// the background task.
		final String lxr = mEtLxr.getText().toString();
		final String sjh = mEtSjh.getText().toString();
		final String sfz = mEtSfz.getText().toString();
		final String reason = mEtReason.getText().toString();
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {

					Req0402ComEntity comEntity = new Req0402ComEntity();
					comEntity.setYWLX("USER.CANCEL.INFO_USER_CANCEL");
					comEntity.setDLZH(mApp.getLoginName());
					// When entity is null, the YHBH, YHMC, YDDZ, YDQY and SSQY fields are left
					// unset. SSQY is copied into both YDQY and SSQY.
					if (entity != null) {
						comEntity.setYHBH(entity.getYHBH());
						comEntity.setYHMC(entity.getYHMC()); 
						comEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						comEntity.setYDQY(entity.getSSQY());
						comEntity.setSSQY(entity.getSSQY());
					}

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
					// LXRZJH is sent with type "1", and isAllWrite has already checked it with
					// IdCardUtil.
					comEntity.setLXRZJLX("1");
					comEntity.setGDDH("");
					comEntity.setSJ(sjh);
					comEntity.setYX("");

					Req0402CYBGEntity cybgEntity = new Req0402CYBGEntity();
					cybgEntity.setXQMS(reason);
					cybgEntity.setGXLR("");
					cybgEntity.setXHYY("");
					cybgEntity.setXHQWSJ("");

					//合并所有目录的文件，一个接口
					List<String> allpaths = new ArrayList<String>();
					
					// The folders are listed again rather than reusing the lists from isAllWrite.
					// The final list holds all five folders in a fixed order: wycqzl, cqrsfz,
					// jbrwts, jbrsfz, other.
					List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
					List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
					
					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);
					
					List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
					
					List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
					allpaths.addAll(bookPaths);
					allpaths.addAll(cardPaths);
					
					List<String> otherPaths = FileUtil.getFilePathsformSdCard(new File(mOTHERPath));
					
					allpaths.addAll(otherPaths);
					
					// FJBZ is "Y" when any folder holds a file. For example, two wycqzl photos and
					// one cqrsfz photo give three paths and "Y".
					if (allpaths.isEmpty()) {
						comEntity.setFJBZ("N");
					} else {
						comEntity.setFJBZ("Y");
					}
					
					// This JSON is only logged. CommonService.submit receives the entities and
					// paths directly.
					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(comEntity, cybgEntity);
					LogUtil.e("0406 部分 参数："+reqJson);
					
					CommonService.submit(InterfaceConfig.I0406, comEntity, cybgEntity, allpaths, handler);
				} catch (Exception e) {
					e.printStackTrace();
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

	/**
	 * 刷新电话动态参数
	 */
	private void refreshUI(ElectricRespEntity resultInfo) {
		// Only the value returned by getSJH is applied; all other fields of the query reply are
		// ignored.
		mEtSjh.setText(resultInfo.getSJH());
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may update
	 * views directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including the startup query reply when no loading dialog is
			// showing.
			dismissLoadingDialog();
			switch (msg.what) {
			case 10000:
				ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
				refreshUI(resultInfo);
				break;
			// what 20000 carries no payload and only leads to the confirmation dialog. The form is
			// cleared when that dialog's button is pressed.
			case 20000:
				clearUI();
				break;
			// what 20001 expects a String in obj, which is shown as a toast.
			case 20001:
				String errorMsg = (String) msg.obj;
				mApp.showToastMessage(errorMsg);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Resetting waits for the user to acknowledge the dialog, so the filled form stays visible
	 * until then.
	 */
	public void clearUI() {
		getDefaultDialog("提示",
				"提交成功！",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mEtLxr.setText("");
						mEtSjh.setText("");
						mEtSfz.setText("");
						mEtReason.setText("");
						llOpratorImages.removeAllViews();
						llOwnerImages.removeAllViews();
						llBookImages.removeAllViews();
						llCardImages.removeAllViews();
						llOrtherImages.removeAllViews();
						// Deleting the files as well as the views keeps the folders in step, so
						// the next isAllWrite sees no photos and initImages shows none.
						deleteAllPhotos();
						alertDialog.dismiss();
						alertDialog = null;
					}
				});
	}

}

/*
 * Screen for requesting a change of a user's electricity category. It collects contact name,
 * mobile number, ID number, a reason, the new category from a spinner, and photos in nine groups,
 * each kept in its own folder under the FileUtil root directory. Each capture button records its
 * group in flag before opening the camera, and onActivityResult uses that flag to decide which
 * folder and thumbnail row to refresh. Submitting validates the form, builds two request entities
 * on a worker thread, gathers every photo path and hands them to CommonService.submit. Results
 * come back through handler, where the success code opens a dialog that wipes the form and the
 * photo folders.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0402CYBGEntity;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.map.ElecTypeContent;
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
 * 分类变更
 */
public class ChangeTypeActivity extends BaseActivity implements View.OnClickListener {

	private Button mBtnCom;
	private TextView tvTitle;
	private Context mContext = this;
	private LoginInfoRespEntity entity;
	private LinearLayout llOprator, llProve, llBank;
	private LinearLayout llOpratorImages, llOwnerImages, llBookImages,
	llCardImages, llBankInfoImages, llBankCardImages, llZhiZaoImages, llGroupImages, llFaRenImages;
	private ImageView btn_back;
	private EditText mEtLxr,
	mEtSfz,
	mEtSjh,
	mEtXQMS;
	private ImageButton btnOpratorCapture,
	btnOwnerCapture,
	btnOpratorBookCapture,
	btnOpratorCardCapture,
	btnAccountCardCapture,
	btnBankInfoCapture,
	btnZhiZaoCapture, btnGroup, btnFaRen;
	private RadioButton mRbOprator, mRbBank, mRbProve;
	private EditText etReason;
	private Spinner newElecTypeSpin;
	
	private String mWYCQZLPath;
	private String mCQRSFZPath;
	private String mJBRWTSPath;
	private String mJBRSFZPath;
	private String mYHHZZLPath;
	private String mZHRSFZPath;
	private String mYYZZPath;
	private String mZZJGPath;
	private String mFRDBPath;
	
	/**
	 * These are final and set from resource ids so they are constants that onClick can use as case
	 * labels, next to the R.id labels.
	 */
	private final int btnZhiZaoCaptureId = R.id.zhizhao_capture_id;
	private final int btnGroupId = R.id.group_capture_id;
	private final int btnFaRenId = R.id.faren_capture_id;
	
	/**
	 * Holds the group of the last capture button pressed, such as "operator" or "faren". It is
	 * empty until a button is pressed, and onActivityResult ignores results while it matches no
	 * group.
	 */
	private String flag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_type);
		// The launching intent must carry a LoginInfoRespEntity under this key: getExtras() and
		// the getYHBH() call below both dereference it without a check.
		entity = (LoginInfoRespEntity)getIntent().getExtras().getSerializable("LoginInfoRespEntity");
		initViews();
		// Paths must be built before they are cleared or shown just below, or those calls would
		// get null folders.
		initAllPhotoPaths();
		// 清空上次留下的照片
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		// Loads the user's record asynchronously; its reply reaches handler, which prefills the
		// phone field.
		CommonService.query(mApp, entity.getYHBH(), handler);
    }

	@SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is dismissed for every message, before the switch, so no branch
            // needs to do it; the extra calls in the first two cases repeat this.
            dismissLoadingDialog();
            switch (msg.what) {
                case 10000:
                    // Message 10000 carries the queried record as an ElectricRespEntity, 20000
                    // means submission succeeded, and 20001 carries an error text to show; other
                    // codes only close the dialog.
                    ElectricRespEntity resultInfo = (ElectricRespEntity)msg.obj;
                    refreshUI(resultInfo);
                    dismissLoadingDialog();
                    break;
                case 10001:
                    dismissLoadingDialog();
                    break;
                case 20000:
                    clearUI();
                    break;
                case 20001:
                    String errorMsg = (String)msg.obj;
                    mApp.showToastMessage(errorMsg);
                    break;
                default:
                    break;
            }
        };
    };

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Binds every view and wires clicks to this activity. The operator tab starts selected,
		// and the bank and proof tabs start with the greyed text colour.
		tvTitle = (TextView)findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.change_type);
		
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		mBtnCom = (Button)findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);
		
		mRbOprator = (RadioButton)findViewById(R.id.rb_oprator_id);
		mRbOprator.setSelected(true);
		mRbOprator.setOnClickListener(this);
		
		mRbBank = (RadioButton)findViewById(R.id.rb_bank_id);
		mRbBank.setSelected(false);
		mRbBank.setOnClickListener(this);
		mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		
		mRbProve = (RadioButton)findViewById(R.id.rb_prove_id);
		mRbProve.setSelected(false);
		mRbProve.setOnClickListener(this);
		mRbProve.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		
		llOprator = (LinearLayout)findViewById(R.id.ll_oprator_info);
		llBank = (LinearLayout)findViewById(R.id.ll_bank_info);
		llProve = (LinearLayout)findViewById(R.id.ll_prove_info);

		btnOpratorCapture = (ImageButton)findViewById(R.id.oprator_capture_id);
		btnOpratorCapture.setOnClickListener(this);
		llOpratorImages = (LinearLayout)findViewById(R.id.use_oprator_images_container);
		btnOwnerCapture = (ImageButton)findViewById(R.id.owner_prove_capture_id);
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout)findViewById(R.id.use_owner_images_container);
		btnOpratorBookCapture = (ImageButton)findViewById(R.id.oprator_book_capture);
		btnOpratorBookCapture.setOnClickListener(this);
		llBookImages = (LinearLayout)findViewById(R.id.book_images_container);
		btnOpratorCardCapture = (ImageButton)findViewById(R.id.oprator_card_capture);
		btnOpratorCardCapture.setOnClickListener(this);
		llCardImages = (LinearLayout)findViewById(R.id.card_images_container);
		btnAccountCardCapture = (ImageButton)findViewById(R.id.account_card_capture);
		btnAccountCardCapture.setOnClickListener(this);
		llBankInfoImages = (LinearLayout)findViewById(R.id.bank_info_images_container);
		btnBankInfoCapture = (ImageButton)findViewById(R.id.bank_info_capture);
		btnBankInfoCapture.setOnClickListener(this);
		llBankCardImages = (LinearLayout)findViewById(R.id.bank_card_images_container);
		btnZhiZaoCapture = (ImageButton)findViewById(btnZhiZaoCaptureId);
		btnZhiZaoCapture.setOnClickListener(this);
		llZhiZaoImages = (LinearLayout)findViewById(R.id.zhizao_images_container);
		
		btnGroup = (ImageButton)findViewById(btnGroupId);
		btnGroup.setOnClickListener(this);
		llGroupImages = (LinearLayout)findViewById(R.id.group_images_container);
		
		btnFaRen = (ImageButton)findViewById(btnFaRenId);
		btnFaRen.setOnClickListener(this);
		llFaRenImages = (LinearLayout)findViewById(R.id.faren_images_container);
		
		mEtLxr = (EditText)findViewById(R.id.et_lxr);
		mEtSjh = (EditText)findViewById(R.id.et_sjh);
		mEtSfz = (EditText)findViewById(R.id.et_sfz);
		mEtXQMS = (EditText)findViewById(R.id.et_xqms);
		etReason = (EditText) findViewById(R.id.et_reason);
		newElecTypeSpin = (Spinner) findViewById(R.id.change_type_new_elec_type_spin);
	}
	
	private void initAllPhotoPaths(){
		// Creates the nine photo folders. Each field below is the root plus "/" plus the folder
		// name, so a root of /x gives /x/wycqzl for the property documents.
		FileUtil.createFloderBaseOnPsb("wycqzl");
		FileUtil.createFloderBaseOnPsb("cqrsfz");
		FileUtil.createFloderBaseOnPsb("jbrwts");
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("yhhzzl");
		FileUtil.createFloderBaseOnPsb("zhrsfz");
		FileUtil.createFloderBaseOnPsb("yyzz");
		FileUtil.createFloderBaseOnPsb("zzjg");
		FileUtil.createFloderBaseOnPsb("frdb");
		
		mWYCQZLPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("wycqzl").toString();
		mCQRSFZPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("cqrsfz").toString();
		mJBRWTSPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("jbrwts").toString();
		mJBRSFZPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("jbrsfz").toString();
		mYHHZZLPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("yhhzzl").toString();
		mZHRSFZPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("zhrsfz").toString();
		mYYZZPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("yyzz").toString();
		mZZJGPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("zzjg").toString();
		mFRDBPath = new StringBuilder(String.valueOf(FileUtil.getPsbRootDir())).append("/").append("frdb").toString();
	}
	
	private void deleteAllPhotos(){
		// Clears the files in all nine folders; clearUI also calls this after a successful
		// submission so the next request starts without photos.
		ImageTools.deleteAllPhoto(mWYCQZLPath);
		ImageTools.deleteAllPhoto(mCQRSFZPath);
		ImageTools.deleteAllPhoto(mJBRWTSPath);
		ImageTools.deleteAllPhoto(mJBRSFZPath);
		ImageTools.deleteAllPhoto(mYHHZZLPath);
		ImageTools.deleteAllPhoto(mZHRSFZPath);
		ImageTools.deleteAllPhoto(mYYZZPath);
		ImageTools.deleteAllPhoto(mZZJGPath);
		ImageTools.deleteAllPhoto(mFRDBPath);
	}
	
	private void initImages(){
		// Rebuilds each thumbnail row from the files already on disk, pairing each container with
		// its folder as onActivityResult does.
		ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);
		ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);
		ImageTools.showImages(mContext, llBookImages, mJBRWTSPath);
		ImageTools.showImages(mContext, llCardImages, mJBRSFZPath);
		ImageTools.showImages(mContext, llBankInfoImages, mYHHZZLPath);
		ImageTools.showImages(mContext, llBankCardImages, mZHRSFZPath);
		ImageTools.showImages(mContext, llZhiZaoImages, mYYZZPath);
		ImageTools.showImages(mContext, llGroupImages, mZZJGPath);
		ImageTools.showImages(mContext, llFaRenImages, mFRDBPath);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves flag so a camera result that arrives after the activity is recreated is still
		// routed to the right group.
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each capture case first stores its group in flag and then starts the camera, so the
		// result handler knows where the new photo belongs.
		case R.id.oprator_capture_id: // 物业产权资料拍照
			flag = "operator";
			takePhotos();
			break;
		case R.id.owner_prove_capture_id: // 产权人拍照
			flag = "owner";
			takePhotos();
			break;
		case R.id.rb_oprator_id: // 办事人资料
			// The three tab cases work the same way: the pressed tab is selected with white text,
			// the other two are deselected and greyed, and only the matching panel stays visible.
			mRbBank.setSelected(false);
			mRbProve.setSelected(false);
			mRbOprator.setTextColor(getResources().getColor(R.color.white));
			mRbOprator.setSelected(true);
			mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbProve.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			llOprator.setVisibility(View.VISIBLE);
			llProve.setVisibility(View.GONE);
			llBank.setVisibility(View.GONE);
			break;
		case R.id.rb_bank_id: // 开户银行
			mRbOprator.setSelected(false);
			mRbProve.setSelected(false);
			mRbOprator.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbProve.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbBank.setTextColor(getResources().getColor(R.color.white));
			mRbBank.setSelected(true);
			llBank.setVisibility(View.VISIBLE);
			llOprator.setVisibility(View.GONE);
			llProve.setVisibility(View.GONE);
			break;
		case R.id.oprator_book_capture: // 经办人委托书
			flag = "book";
			takePhotos();
			break;
		case R.id.oprator_card_capture: // 经办人身份证
			flag = "card";
			takePhotos();
			break;
		case R.id.bank_info_capture: // 银行户主证明
			flag = "bankinfo";
			takePhotos();
			break;
		case R.id.account_card_capture: // 账户人身份证
			flag = "bankcard";
			takePhotos();
			break;
		case R.id.rb_prove_id: // 产权证明
			mRbOprator.setSelected(false);
			mRbBank.setSelected(false);
			mRbOprator.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbBank.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			mRbProve.setTextColor(getResources().getColor(R.color.white));
			mRbProve.setSelected(true);
			llBank.setVisibility(View.GONE);
			llOprator.setVisibility(View.GONE);
			llProve.setVisibility(View.VISIBLE);
			break;
		case btnZhiZaoCaptureId: //营业执照
			flag = "zhizao";
			takePhotos();
			break;
		case btnGroupId: // 组织机构代码证
			flag = "group";
			takePhotos();
			break;
		case btnFaRenId: // 法人代表证
			flag = "faren";
			takePhotos();
			break;
		case R.id.btn_back: // 返回
			// The custom slide animation is applied right after onBackPressed so it replaces the
			// default exit transition.
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_com: // 提交
			// Submission starts only if validation passes; validation shows its own toast for the
			// first failed field.
			if (isAllWrite()) {
				commitInfos();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean isAllWrite(){
		// The checks run in a fixed order and stop at the first failure, showing one toast:
		// contact, empty phone, phone format, empty ID, ID validity, reason, then the two required
		// photo groups. The result is true only when every check passes.
		boolean result = false;
		String sfz ;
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
				// IDCardValidate reports a problem by returning a non-empty message, which is
				// shown as is. An empty result means the number passed.
				if(Utils.isNotNull(sfz = IdCardUtil.IDCardValidate(mEtSfz.getText().toString()))){
					Utils.showToast(sfz);
					return result;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (Utils.isNull(etReason.getText().toString())) {
				Utils.showToast("更改用电类别原因不能为空");
			}else{
				// Only the property-document and owner-ID folders are required. The other seven
				// photo groups are optional and are not checked here.
				List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
				List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
				
				// A null list and an empty list both count as no photo taken.
				if(operatorPaths == null || operatorPaths.size() == 0){
					Utils.showToast("物业产权资料必须拍照");
				}else if(ownerPaths == null || ownerPaths.size() == 0){
					Utils.showToast("产权人身份证必须拍照");
				}else{
					result = true;
				}
			}
		}
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 23 with RESULT_OK is handled. A cancelled capture or an unmatched flag
		// changes nothing.
		switch (requestCode) {
		case 23:
			if(resultCode==Activity.RESULT_OK) {
				if("operator".equals(flag)){ // 物业资料照片
					// Each branch refreshes one folder and its row, passing a type tag to
					// ImageTools. The owner, handler and account-holder ID groups all use "ID" and
					// differ only by folder.
					ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath, "TYPE","PR");
				}else if("owner".equals(flag)){ // 产权人资料照片
					ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath, "TYPE","ID");
				}else if("book".equals(flag)){ // 经办人委托书
					ImageTools.initPhotos(mContext, llBookImages, mJBRWTSPath, "TYPE","OTHER1");
				}else if("card".equals(flag)){ // 经办人资料照片
					ImageTools.initPhotos(mContext, llCardImages, mJBRSFZPath, "TYPE","ID");
				}else if("bankinfo".equals(flag)){ // 银行账户照片
					ImageTools.initPhotos(mContext, llBankInfoImages, mYHHZZLPath, "TYPE","BA9");
				}else if("bankcard".equals(flag)){ // 账户人照片
					ImageTools.initPhotos(mContext, llBankCardImages, mZHRSFZPath, "TYPE","ID");
				}else if("zhizao".equals(flag)){ // 企业营业执照
					ImageTools.initPhotos(mContext, llZhiZaoImages, mYYZZPath, "TYPE","CERT2");
				}else if("group".equals(flag)){ // 企业组织机构代码证
					ImageTools.initPhotos(mContext, llGroupImages, mZZJGPath, "TYPE","CERT1");
				}else if("faren".equals(flag)){ // 企业法人代表身份证
					ImageTools.initPhotos(mContext, llFaRenImages, mFRDBPath, "TYPE","ID1");
				}
			}
			break;

		}
	}
	
	private void commitInfos(){
		// The three text fields are read here on the UI thread, before the work moves to the
		// background task.
		final String lxr = mEtLxr.getText().toString();
		final String sjh = mEtSjh.getText().toString();
		final String sfz = mEtSfz.getText().toString();
		
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0402ComEntity comEntity = new Req0402ComEntity();
					comEntity.setYWLX("USER.UPDATE.INFO_USER_ETYPE");
					comEntity.setDLZH(mApp.getLoginName());
					// User number, name and address are copied only when a login entity exists.
					// SSQY fills both the region and the usage-region fields.
					if (entity != null) {
						comEntity.setYHBH(entity.getYHBH());
						comEntity.setYHMC(entity.getYHMC());
						comEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						comEntity.setYDQY(entity.getSSQY());
						comEntity.setSSQY(entity.getSSQY());
					}
					
					// Fields this request does not use are sent as empty strings instead of being
					// left unset.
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
					// Contact data comes from the form. The ID number is sent as LXRZJH with its
					// type fixed to "1".
					comEntity.setLXR(lxr);
					comEntity.setLXRZJH(sfz);
					comEntity.setLXRZJLX("1");
					comEntity.setGDDH("");
					comEntity.setSJ(sjh);
					comEntity.setYX("");

					Req0402CYBGEntity cybgEntity = new Req0402CYBGEntity();
					cybgEntity.setXQMS(etReason.getText().toString());
					String value = (String) newElecTypeSpin.getSelectedItem();
					// The spinner holds display strings, and ElecTypeContent turns the chosen one
					// into the category code sent as GXLR.
					cybgEntity.setGXLR(ElecTypeContent.getElecTypeCode(value));
					cybgEntity.setXHYY("");
					cybgEntity.setXHQWSJ("");
					// 图片组合
					List<String> allpaths = new ArrayList<String>();
					List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
					List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
					// If any folder listing returns null, addAll throws, and the catch below shows
					// the generic error instead of submitting.
					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);

					List<String> bookPaths = FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
					List<String> cardPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
					allpaths.addAll(bookPaths);
					allpaths.addAll(cardPaths);
					
					List<String> bankinfoPaths = FileUtil.getFilePathsformSdCard(new File(mYHHZZLPath));
					List<String> bankcardPaths = FileUtil.getFilePathsformSdCard(new File(mZHRSFZPath));
					allpaths.addAll(bankinfoPaths);
					allpaths.addAll(bankcardPaths);
					
					List<String> yyzzPaths = FileUtil.getFilePathsformSdCard(new File(mYYZZPath));
					List<String> zjjgPaths = FileUtil.getFilePathsformSdCard(new File(mZZJGPath));
					List<String> frdbPaths = FileUtil.getFilePathsformSdCard(new File(mFRDBPath));
					allpaths.addAll(yyzzPaths);
					allpaths.addAll(zjjgPaths);
					allpaths.addAll(frdbPaths);
					
					// FJBZ tells the server whether attachments follow: "Y" when at least one path
					// was gathered, "N" when none were.
					if(allpaths.isEmpty()){
						comEntity.setFJBZ("N");
					}else{
						comEntity.setFJBZ("Y");
					}
					// This JSON string is built only for the log line; submit receives the entity
					// objects themselves.
					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(comEntity, cybgEntity);
					LogUtil.e("0406 部分 参数："+reqJson);
					// The outcome is reported through handler, which also closes the loading
					// dialog.
					CommonService.submit(InterfaceConfig.I0406, comEntity, cybgEntity, allpaths, handler);
				} catch (Exception e) {
					e.printStackTrace();
					// This code runs on a worker thread, so closing the dialog and showing the
					// error toast are posted to the UI thread.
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
		 * Only the mobile number is prefilled from the queried record; the other fields stay as
		 * the user entered them.
		 */
		private void refreshUI(ElectricRespEntity resultInfo){
			mEtSjh.setText(resultInfo.getSJH());
		}
		
		public void clearUI() {
			// The form is reset only when the user confirms the success dialog. Text fields are
			// emptied, thumbnails removed and photo files deleted, so a next request cannot reuse
			// old attachments. The spinner choice and mEtXQMS are left as they are.
			getDefaultDialog("提示", "提交成功！", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mEtLxr.setText("");
				mEtSfz.setText("");
				mEtSjh.setText("");
				etReason.setText("");
				llOpratorImages.removeAllViews();
				llOwnerImages.removeAllViews();
				llBookImages.removeAllViews();
				llCardImages.removeAllViews();
				llBankInfoImages.removeAllViews();
				llBankCardImages.removeAllViews();
				llZhiZaoImages.removeAllViews();
				llGroupImages.removeAllViews();
				llFaRenImages.removeAllViews();
				deleteAllPhotos();
				// The shared dialog reference is dismissed and then set to null after use.
				alertDialog.dismiss();
				alertDialog = null;
			}
		});
	
	}
}

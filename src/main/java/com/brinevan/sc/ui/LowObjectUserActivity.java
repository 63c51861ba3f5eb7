/*
 * Collects contact and certificate details plus photos in four categories, then submits them as
 * one multipart upload. onCreate reads the login entity from the intent, binds the views, prepares
 * one photo folder per category and asks CommonService for data whose reply reaches `handler` and
 * fills the phone field. Each capture button stores a category key in `flag` before calling
 * takePhotos, and onActivityResult reads that key to pick the folder and thumbnail row to refresh.
 * Submitting validates the form, then builds the JSON request and multipart body on a worker
 * thread and reports the outcome back on the UI thread.
 */
package com.brinevan.sc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.request.Req0402MFDSEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.ui.widgt.lib.TimePopupWindow;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.ImageTools;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.io.File;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class LowObjectUserActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Context handed to ImageTools and the loading dialog; it is the activity itself.
	 */
	private Context 						mContext = this;
	
	private TextView                        tvTitle;
	private ImageView                       btn_back;
	private Button							mBtnCom;

	private ImageButton 					btnDiCardCapture;
	private ImageButton 					btnOwnerCapture;
	private ImageButton 					btnOpratorCardCapture;
	private ImageButton 					btnBillCapture; 

	private EditText						mEtLxr;//联系人
	private EditText						mEtSjh;//手机号
	private EditText						mEtSfz;//身份证
	private EditText						mEtDbName;
	private EditText						mEtDbNo;
	private EditText						mEtDbId;
	private EditText						mEtDbAddress;
	private TextView					    starTimeTxt,endTimeTxt;   //证件起始时间，有效时间
	private LinearLayout                    startTimeLilayout,endTimeLilayout;

	/**
	 * Which of the two radio buttons is active is tracked through setSelected, not the checked
	 * state, and commitInfos reads isSelected to choose the DBLX label.
	 */
	private RadioButton						mRbDbh; //低五保
	private RadioButton						mRbWbh; // 五保户
	
	private LoginInfoRespEntity				entity;
	
	/**
	 * Category of the last capture tap: "lodicard", "loowner", "lobill" or "locard", empty before
	 * any tap. It is saved in onSaveInstanceState so a recreated activity can still route the
	 * photo result.
	 */
	private String flag  ="";
	/**
	 * Folder paths set in initAllPhotoPaths. The pairings are lodicard to mDWBZPath and
	 * llDiCardImages, loowner to mDBRSFZPath and llOwnerImages, lobill to mDFTZDPath and
	 * llBillImages, and locard to mJBRSFZPath and llOpratorCardImages.
	 */
	private String mDWBZPath;
	private String mDBRSFZPath;
	private String mDFTZDPath;
	private String mJBRSFZPath;
	private LinearLayout llDiCardImages;
	private LinearLayout llOwnerImages;
	private LinearLayout llBillImages;
	private LinearLayout llOpratorCardImages;
	/**
	 * Set just before the shared date popup is shown, so its listener knows which text view to
	 * fill.
	 */
	private boolean isStartTime;
	private TimePopupWindow pwTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_low_object_user);
		
		// The intent must carry extras holding this entity; otherwise this line or the query below
		// throws, because getYHBH is called on it.
		entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable("LoginInfoRespEntity");

		initView();
		// Paths must be set here, before deleteAllPhotos or initImages use them.
		initAllPhotoPaths();
		// A fresh launch clears photos left in the folders so they are not uploaded with this
		// submission; after recreation the files are kept and their thumbnails redrawn.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		
		// The reply comes back through `handler`, which fills the phone field and closes the
		// loading dialog.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}

	private void initView() {
		tvTitle = (TextView)findViewById(R.id.tv_title_id); 
		tvTitle.setText(R.string.low_object_user);
		
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		mBtnCom = (Button)findViewById(R.id.btn_com);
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

		btnOpratorCardCapture = (ImageButton) findViewById(R.id.oprator_card_capture);
		btnOpratorCardCapture.setOnClickListener(this);
		llOpratorCardImages = (LinearLayout) findViewById(R.id.card_images_container);
		
		mEtLxr = (EditText)findViewById(R.id.et_lxr);
		mEtSjh = (EditText)findViewById(R.id.et_sjh);
		mEtSfz = (EditText)findViewById(R.id.et_sfz);

		mEtDbNo = (EditText)findViewById(R.id.et_bh_no);
		mEtDbName = (EditText)findViewById(R.id.et_bh_name);
		mEtDbId = (EditText)findViewById(R.id.et_bh_id);
		mEtDbAddress = (EditText)findViewById(R.id.et_bh_address);
		starTimeTxt = (TextView)findViewById(R.id.low_start_time_txt);
		endTimeTxt = (TextView)findViewById(R.id.low_end_time_txt);
		startTimeLilayout = (LinearLayout)findViewById(R.id.low_start_time_lilayout);
		endTimeLilayout = (LinearLayout)findViewById(R.id.low_end_time_lilayout);
		
		mRbDbh = (RadioButton)findViewById(R.id.rb_dbh);
		// The first radio button starts selected, and the second starts in the unselected text
		// colour to match.
		mRbDbh.setSelected(true);
		mRbDbh.setOnClickListener(this);

		mRbWbh = (RadioButton)findViewById(R.id.rb_wbh);
		mRbWbh.setSelected(false);
		mRbWbh.setOnClickListener(this);
		mRbWbh.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
		
		startTimeLilayout.setOnClickListener(this);
		endTimeLilayout.setOnClickListener(this);
		
		// One popup serves both date fields; isStartTime decides which text view receives the
		// chosen date.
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
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("dwbz");
		FileUtil.createFloderBaseOnPsb("dbrsfz");
		FileUtil.createFloderBaseOnPsb("dftzd");
		
		// Each path is built from the same root and folder name passed to createFloderBaseOnPsb
		// above, so the two stay aligned.
		mDWBZPath = FileUtil.getPsbRootDir() + "/" + "dwbz";
		mDBRSFZPath = FileUtil.getPsbRootDir() + "/" + "dbrsfz";
		mDFTZDPath = FileUtil.getPsbRootDir() + "/" + "dftzd";
		mJBRSFZPath = FileUtil.getPsbRootDir() + "/" + "jbrsfz";
	}

	private void deleteAllPhotos() {
		// 清除已有的照片
		ImageTools.deleteAllPhoto(mDWBZPath);
		ImageTools.deleteAllPhoto(mDBRSFZPath);
		ImageTools.deleteAllPhoto(mDFTZDPath);
		ImageTools.deleteAllPhoto(mJBRSFZPath);
	}

	
	/**
	 * Rebuilds the four thumbnail rows from files already on disk, used when the activity is
	 * recreated.
	 */
	private void initImages() {
		ImageTools.showImages(mContext, llDiCardImages, mDWBZPath);
		ImageTools.showImages(mContext, llOwnerImages, mDBRSFZPath);
		ImageTools.showImages(mContext, llBillImages, mDFTZDPath);
		ImageTools.showImages(mContext, llOpratorCardImages, mJBRSFZPath);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case  10000:
					ElectricRespEntity resultInfo = (ElectricRespEntity)msg.obj;
					refreshUI(resultInfo);
					dismissLoadingDialog();
					break;
				case 10001:
					dismissLoadingDialog();
					break;
			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("flag", flag);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each capture case sets flag before takePhotos, because the result callback has no other
		// record of which category was tapped.
		case R.id.oprator_capture_id:
			flag = "lodicard";
			takePhotos();
			break;
		case R.id.owner_prove_capture_id:
			flag = "loowner";
			takePhotos();
			break;
		case R.id.oprator_card_capture:
			flag = "locard";
			takePhotos();
			break;
		case R.id.btn_back:
			onBackPressed();
			// Runs after onBackPressed so the leaving transition uses these slide animations.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.rb_dbh:
			// The two buttons are toggled by hand: clearing one and selecting the other, with
			// white text on the selected one and grey on the other.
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
			// The popup opens on the date already in the field; an empty field makes getDate
			// return the current time.
			isStartTime = true;
			pwTime.showAtLocation(startTimeLilayout, Gravity.BOTTOM, 0, 0,
					getDate(starTimeTxt.getText().toString()));
			break;
		case R.id.low_end_time_lilayout:
			isStartTime = false;
			// The end-date popup is anchored to the start-date row as well; only isStartTime
			// differs between the two cases.
			pwTime.showAtLocation(startTimeLilayout, Gravity.BOTTOM, 0, 0,
					getDate(endTimeTxt.getText().toString()));
			break;
		case R.id.bill_capture:
			flag = "lobill";
			takePhotos();
			break;
		case R.id.btn_com:
			// The request is sent only when isAllWrite passes; a failing check has already shown
			// its toast.
			if(isAllWrite()) {
				commitInfos();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 将时间转换成yyyyMMdd格式的字符串
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTime(Date date) {
		// A new formatter is built on each call; the output is a four-digit year, two-digit month
		// and two-digit day with no separators.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(date);
	}

	/**
	 * 将yyyyMMdd格式的字符串转换成时间
	 */
	@SuppressLint("SimpleDateFormat")
	public Date getDate(String data) {
		// Defaults to now, so an empty or unparsable string yields the current time; a parse error
		// is only printed.
		Date date = new Date();
		if (Utils.isNotNull(data)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			try {
				date = sdf.parse(data);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	
	/**
	 * 判断是否填写数据，并且符合接口要求
	 */
	private boolean isAllWrite() {
		// Checks run in a fixed order and stop at the first failure, showing one toast. The
		// address and both dates may be left empty.
		boolean flag = false;
		if (Utils.isNull(mEtLxr.getText().toString())) {
			Utils.showToast("联系人不能为空");
		} else if(Utils.isNull(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码不能为空");
		} else if(!Utils.isMobileNO(mEtSjh.getText().toString())) {
			Utils.showToast("手机号码有误，请检查！");
		} else if (Utils.isNull(mEtSfz.getText().toString())) {
			Utils.showToast("身份证号不能为空");
		} else if (Utils.isNull(mEtDbNo.getText().toString())) {
			Utils.showToast("证件编号不能为空");
		} else if (Utils.isNull(mEtDbName.getText().toString())) {
			Utils.showToast("持证人不能为空");
		} else if (Utils.isNull(mEtDbId.getText().toString())) {
			Utils.showToast("身份证不能为空");
		} else {
			flag = true;
		}
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Only request code 23 with RESULT_OK is handled; an unknown or empty flag changes
			// nothing. The locard branch passes "ID" where the others pass "OTHER".
			case 23:
				if (resultCode == Activity.RESULT_OK) {
					if ("lodicard".equals(flag)) {
						ImageTools.initPhotos(mContext, llDiCardImages, mDWBZPath, "FREE", "OTHER");
					} else if ("loowner".equals(flag)) {
						ImageTools.initPhotos(mContext, llOwnerImages, mDBRSFZPath, "FREE", "OTHER");
					} else if ("lobill".equals(flag)) {
						ImageTools.initPhotos(mContext, llBillImages, mDFTZDPath, "FREE", "OTHER");
					} else if ("locard".equals(flag)) {
						ImageTools.initPhotos(mContext, llOpratorCardImages, mJBRSFZPath, "FREE", "ID");
					}
				}
				break;
			default:
				break;
		}
	}
	
	private void commitInfos() {
		// All inputs are read here on the UI thread before the worker starts, so the worker never
		// touches views for input.
		String lxr = mEtLxr.getText().toString();
		String sjh = mEtSjh.getText().toString();
		String sfz = mEtSfz.getText().toString();
		String bhno = mEtDbNo.getText().toString();
		String bhmc = mEtDbName.getText().toString();
		String bhid = mEtDbId.getText().toString();
		String bhAddress = mEtDbAddress.getText().toString();
		String bhStartTime = starTimeTxt.getText().toString();
		String bhEndTime = endTimeTxt.getText().toString();

		// The dialog is closed on both the success and the failure path, each posted back to the
		// UI thread.
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				// Declared outside the try so the finally block can shut it down, even when setup
				// fails.
				ClientConnectionManager conManager = null;
				try {
					Req0402ComEntity obj0402ComEntity = new Req0402ComEntity();
					obj0402ComEntity.setYWLX("FREE.UPDATE.INFO_FREE_BOOK");
					obj0402ComEntity.setDLZH(mApp.getLoginName());
					
					// If the login entity is null, YHBH, YHMC, YDDZ, YDQY and SSQY are left unset;
					// YDQY and SSQY both take the entity's SSQY.
					if (null != entity) {
						obj0402ComEntity.setYHBH(entity.getYHBH());
						obj0402ComEntity.setYHMC(entity.getYHMC()); 
						obj0402ComEntity.setYDDZ(entity.getYDDZ());
						
					}

					if (null != entity) {
						obj0402ComEntity.setYDQY(entity.getSSQY());
						obj0402ComEntity.setSSQY(entity.getSSQY());
					}
					
					// Fields this form does not collect are sent as empty strings.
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
					obj0402ComEntity.setLXR(lxr);
					
					//证件类型为身份证
					obj0402ComEntity.setLXRZJH(sfz);
					obj0402ComEntity.setLXRZJLX("1");
					obj0402ComEntity.setGDDH("");
					obj0402ComEntity.setSJ(sjh);
					obj0402ComEntity.setYX("");
					
					Req0402MFDSEntity obj0402MFDS = new Req0402MFDSEntity();
					// DBLX follows whichever radio button is selected.
					if (mRbDbh.isSelected())
						obj0402MFDS.setDBLX("低五保");
					else
						obj0402MFDS.setDBLX("五保户");
					obj0402MFDS.setDBZH(bhno);
					obj0402MFDS.setDBHMC(bhmc);
					// Start and end dates joined with "-"; with both left empty the value is just
					// "-".
					obj0402MFDS.setDBZYXQ(bhStartTime + "-" + bhEndTime);
					obj0402MFDS.setDBZFZDW("");
					obj0402MFDS.setDBZJH(bhid);
					obj0402MFDS.setDBHDZ(bhAddress);
					
					// Nesting becomes ITEMLIST, then ITEM, then a list holding one entry, which
					// JsonUtil serializes next to the common entity.
					List<Req0402MFDSEntity> list = new ArrayList<>();
					list.add(obj0402MFDS);

					Map<String, List<Req0402MFDSEntity>> map = new HashMap<String, List<Req0402MFDSEntity>>();
					map.put("ITEM", list);
					
					Map<String, Map<String, List<Req0402MFDSEntity>>> itemListMap = new HashMap<String, Map<String, List<Req0402MFDSEntity>>>();
					itemListMap.put("ITEMLIST", map);
					
					// Files are appended folder by folder (dwbz, dbrsfz, dftzd, jbrsfz), and this
					// order sets each file's part number below.
					List<String> allpaths = new ArrayList<String>();

					List<String> dwbzPaths = FileUtil.getFilePathsformSdCard(new File(mDWBZPath));
					List<String> dbrsfzPaths = FileUtil.getFilePathsformSdCard(new File(mDBRSFZPath));
					allpaths.addAll(dwbzPaths);
					allpaths.addAll(dbrsfzPaths);
					
					List<String> dftzdPaths = FileUtil.getFilePathsformSdCard(new File(mDFTZDPath));
					allpaths.addAll(dftzdPaths);

					List<String> jbrsfzPaths = FileUtil.getFilePathsformSdCard(new File(mJBRSFZPath));
					allpaths.addAll(jbrsfzPaths);

					// FJBZ tells the server whether any file parts follow: "N" when all four
					// folders are empty, else "Y".
					if (allpaths.isEmpty())
						obj0402ComEntity.setFJBZ("N");
					else
						obj0402ComEntity.setFJBZ("Y");


					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity, itemListMap);
					Logger.d("0402 终止用电 req json == " + reqJson);

					// 使用系统信任的证书并校验主机名
					SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
					sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

					BasicHttpParams httpParams = new BasicHttpParams();
					// Each of the three waits is 10000 ms: for a pooled connection, for connecting
					// and for socket reads.
					ConnManagerParams.setTimeout(httpParams, 10000);
					HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
					HttpConnectionParams.setSoTimeout(httpParams, 10000);
					SchemeRegistry schReg = new SchemeRegistry();
					schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
					schReg.register(new Scheme("https", sf, 443));
					// A new connection manager is built on each submission and shut down in the
					// finally block.
					conManager = new ThreadSafeClientConnManager(httpParams, schReg);

					HttpClient client = new DefaultHttpClient(conManager, httpParams);
					HttpPost post = new HttpPost(new BaseRequestEntity("epower/channelUpload.html").getUrlString());

					// This local shadows the login entity field; from here `entity` means the
					// multipart body.
					MultipartEntity entity = new MultipartEntity();

					entity.addPart("QDLX", new StringBody("MD", Charset.forName("UTF-8")));
					entity.addPart("GNDM", new StringBody(InterfaceConfig.I0402, Charset.forName("UTF-8")));
					entity.addPart("SRCS", new StringBody(reqJson, Charset.forName("UTF-8")));

					// Part names are 1-based; the third path, say, gives WJMC3, YWLX3 and WJLX3.
					// The name is the text after the last "/". Pieces 0 and 1 of its "_" split
					// fill YWLX and WJLX, so a name with no "_" throws here and ends in the error
					// toast.
					for (int i = 0; i < allpaths.size(); i++) {
						String tempPath = allpaths.get(i);
						String filename = tempPath.substring(tempPath.lastIndexOf("/") + 1);
						Logger.d("终止用电截取==" + filename);

						String[] strs = filename.split("_");
						entity.addPart("WJMC" + (i + 1), new StringBody(filename, Charset.forName("UTF-8")));
						entity.addPart("YWLX" + (i + 1), new StringBody(strs[0], Charset.forName("UTF-8")));
						entity.addPart("WJLX" + (i + 1), new StringBody(strs[1], Charset.forName("UTF-8")));
					}

					// Uses the same index as the loop above, so FILEn pairs with WJMCn, YWLXn and
					// WJLXn.
					for (int i = 0; i < allpaths.size(); i++) {
						Logger.d("images path ==" + allpaths.get(i));
						String filekey = "FILE" + (i + 1);
						Logger.d("FILE ==" + filekey);
						entity.addPart(filekey, new FileBody(new File(allpaths.get(i)), "image/*"));
					}

					post.setEntity(entity);
					// Blocking call on the worker thread; a timeout or network error goes to the
					// catch block.
					HttpResponse resp = client.execute(post);
					// A response with a 2xx status and REPLYCODE 0000 leads to the success toast.
					// Any other status or reply, like an exception, shows the error toast.
					String body = EntityUtils.toString(resp.getEntity());
					Logger.d("0402 Response==" + body);
					// The status is checked after the body is read, so the body is logged even
					// when the request fails. A body with no RESPONSEDATA object, or with a
					// non-JSON body, also throws and shows the error toast.
					int statusCode = resp.getStatusLine().getStatusCode();
					if (statusCode < 200 || statusCode >= 300) {
						throw new IllegalStateException("HTTP status " + statusCode);
					}
					if (!"0000".equals(JSON.parseObject(body).getJSONObject("RESPONSEDATA").getString("REPLYCODE"))) {
						throw new IllegalStateException("0402 refused: " + body);
					}

					// Dialog and toast changes are posted back, since this code runs on the worker
					// thread.
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(R.string.success_submint_msg));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(R.string.error_msg));
						}
					});
				} finally {
					if (conManager != null) {
						// Releases every connection this manager opened, on both the success and
						// failure paths.
						conManager.shutdown();
					}
				}
			}
		});
	}
	
	private void refreshUI(ElectricRespEntity resultInfo) {
		// Overwrites the phone field with the queried value, even if the user typed one before the
		// reply arrived.
		mEtSjh.setText(resultInfo.getSJH());
	}
}

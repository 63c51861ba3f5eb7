/*
 * Collects text fields and photos from two capture groups, validates them, and posts them together
 * as one multipart request on a background thread. onCreate reads the LoginInfoRespEntity extra,
 * prepares the photo folders, then either clears old photos (fresh start) or redraws them and
 * restores flag (recreation), and starts a query whose reply reaches handler and prefills two
 * fields. A capture button sets flag before takePhotos, and onActivityResult uses flag to decide
 * which folder and container receive the new photo. The commit button runs isAllWrite, then
 * commitInfos builds the JSON and multipart body off the UI thread and reports the outcome with a
 * toast back on the UI thread.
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

import com.alibaba.fastjson.JSON;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.entity.request.Req0402CYBGEntity;
import com.brinevan.sc.entity.request.Req0402ComEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;

import com.brinevan.sc.service.CommonService;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.ImageTools;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.io.File;
import java.nio.charset.Charset;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

public class ApplyDivideTimeActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Refers to the activity itself; it is passed to the image helpers and to the loading dialog.
	 */
	private Context mContext = ApplyDivideTimeActivity.this;
	private TextView tvTitle;
	private ImageView btn_back;
	private Button mBtnCom;

	private ImageButton btnOpratorCapture;
	/**
	 * onClick switches on the R.id constants directly, so these ids and the switch cases must name
	 * the same views.
	 */
	private final int btnOpratorCaptureId = R.id.oprator_capture_id;

	private LinearLayout llOpratorImages;

	private ImageButton btnOwnerCapture;
	private final int btnOwnerCaptureId = R.id.owner_prove_capture_id;
	private LinearLayout llOwnerImages;

	private EditText mEtLxr;
	private EditText mEtSjh;
	private EditText mEtSfz;
	private EditText mEtFSQK;
	private EditText mEtXQMS;

	private LoginInfoRespEntity entity;
	
	/**
	 * Set by initAllPhotoPaths and read by deleteAllPhotos, initImages, onActivityResult and
	 * commitInfos, so it must be assigned before any of them runs.
	 */
	private String mWYCQZLPath;
	private String mCQRSFZPath;

	/**
	 * Remembers which capture button was pressed last; it is saved in onSaveInstanceState so it
	 * survives the activity being recreated while the camera is open.
	 */
	private String flag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_divide_time);

		// The query at the end of onCreate dereferences entity, so the launching intent must carry
		// this extra.
		entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable(
				"LoginInfoRespEntity");
		initViews();
		// Paths must exist before photos are deleted or shown, which is why this call precedes the
		// branch.
		initAllPhotoPaths();
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		
		// The reply arrives in handler as what 10000 (with an ElectricRespEntity in obj) or 10001.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}
	
	private void initViews(){
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.apply_divide_time);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);

		btnOpratorCapture = (ImageButton) findViewById(btnOpratorCaptureId);
		btnOpratorCapture.setOnClickListener(this);
		llOpratorImages = (LinearLayout) this
				.findViewById(R.id.use_oprator_images_container);

		btnOwnerCapture = (ImageButton) findViewById(btnOwnerCaptureId);
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout) this
				.findViewById(R.id.use_owner_images_container);

		mEtLxr = (EditText) findViewById(R.id.et_lxr);
		mEtSjh = (EditText) findViewById(R.id.et_sjh);
		mEtSfz = (EditText) findViewById(R.id.et_sfz);
		mEtFSQK = (EditText) findViewById(R.id.et_fsqk);
		mEtXQMS = (EditText) findViewById(R.id.et_xqms);
	}
	
	private void initAllPhotoPaths(){
		// All five folders are created under the root, but only two paths are kept for this
		// screen.
		FileUtil.createFloderBaseOnPsb("wycqzl");
		FileUtil.createFloderBaseOnPsb("cqrsfz");
		FileUtil.createFloderBaseOnPsb("jbrwts");
		FileUtil.createFloderBaseOnPsb("jbrsfz");
		FileUtil.createFloderBaseOnPsb("other");
		mWYCQZLPath = FileUtil.getPsbRootDir() + "/" + "wycqzl";
		mCQRSFZPath = FileUtil.getPsbRootDir() + "/" + "cqrsfz";
	}
	
	private void deleteAllPhotos(){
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
		case R.id.oprator_capture_id:
			// flag must be set before takePhotos so the later camera result goes to the matching
			// group.
			flag = "adtoprator";
			takePhotos();
			break;
		case R.id.owner_prove_capture_id:
			flag = "adtowner";
			takePhotos();
			break;

		case R.id.btn_back:
			// Captured photos are removed from disk before leaving, so they are neither shown nor
			// uploaded later.
			deleteAllPhotos();
			this.onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		
		case R.id.btn_com:
			// Submission happens only after every required field passes validation.
			if(isAllWrite()){
				this.commitInfos();
			}
			break;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one toast is shown; the phone
	 * number is checked for emptiness first, then for format, and mEtFSQK is never checked.
	 */
	private boolean isAllWrite() {
		boolean isAll = false;
		if(Utils.isNull(mEtLxr.getText().toString())){
			Utils.showToast("联系人不能为空");
		}else if(Utils.isNull(mEtSjh.getText().toString())){
			Utils.showToast("手机号码不能为空");
		}else if(!Utils.isMobileNO(mEtSjh.getText().toString())){
			Utils.showToast("手机号码有误，请检查！");
		}else if(Utils.isNull(mEtSfz.getText().toString())){
			Utils.showToast("身份证号不能为空");
		}else if(Utils.isNull(mEtXQMS.getText().toString())){
			Utils.showToast("需求描述不能为空");
		}else{
			isAll = true;
		}
		return isAll;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		// camera request
		case 23:
			// Anything other than RESULT_OK leaves both groups unchanged, and a flag matching
			// neither value ignores the result.
			if (resultCode == RESULT_OK) {
				if ("adtoprator".equals(flag)) {

					// commitInfos splits each file name in these folders on "_" and reads the
					// first two parts, so the names must contain at least one underscore.
					ImageTools.initPhotos(mContext,
							llOpratorImages, mWYCQZLPath, "FEN",
							"PR");

				} else if ("adtowner".equals(flag)) {
					ImageTools.initPhotos(mContext, llOwnerImages,
							mCQRSFZPath, "FEN", "ID");
				}
			}
			break;
		}
	}

	private void commitInfos() {
		// Text is read here on the UI thread and captured as finals for the worker Runnable.
		final String lxr = mEtLxr.getText().toString();
		final String sjh = mEtSjh.getText().toString();
		final String sfz = mEtSfz.getText().toString();
		final String fsqk = mEtFSQK.getText().toString();
		final String xqms = mEtXQMS.getText().toString();
		// Both the success and the failure branch dismiss this dialog on the UI thread.
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				ClientConnectionManager conManager = null;
				try {
					Req0402ComEntity reqComEntity = new Req0402ComEntity();
					reqComEntity.setYWLX("USER.UPDATE.INFO_USER_FEN");
					reqComEntity.setDLZH(mApp.getLoginName());
					// When entity is null, the user fields stay unset on the request.
					if (entity != null) {
						reqComEntity.setYHBH(entity.getYHBH());
						reqComEntity.setYHMC(entity.getYHMC());
						reqComEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						reqComEntity.setYDQY(entity.getSSQY());
						reqComEntity.setSSQY(entity.getSSQY());
					}
					// Fields this screen does not collect are sent as empty strings; LXRZJLX is
					// fixed at "1".
					reqComEntity.setCQZLX("");
					reqComEntity.setCQZJH("");
					reqComEntity.setZZBZ("");
					reqComEntity.setDWMC("");
					reqComEntity.setTXDZ("");
					reqComEntity.setYDLB("");
					reqComEntity.setBZRL("");
					reqComEntity.setBYQTS("");
					reqComEntity.setJLFS("");
					reqComEntity.setFSQK(fsqk);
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
					reqComEntity.setLXRJLH("");
					reqComEntity.setLXR(lxr);
					reqComEntity.setLXRZJH(sfz);
					reqComEntity.setLXRZJLX("1");
					reqComEntity.setGDDH("");
					reqComEntity.setSJ(sjh);
					reqComEntity.setYX("");

					Req0402CYBGEntity reqCybgEntity = new Req0402CYBGEntity();
					reqCybgEntity.setXQMS(xqms);
					reqCybgEntity.setGXLR("");
					reqCybgEntity.setXHYY("");
					reqCybgEntity.setXHQWSJ("");

					// Operator photos come first, then owner photos, and the part numbering below
					// follows this order.
					List<String> allpaths = new ArrayList<String>();
					List<String> operatorPaths = FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
					List<String> ownerPaths = FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));

					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);
					
					// FJBZ is "Y" when at least one photo file exists in either folder.
					if (allpaths.isEmpty())
						reqComEntity.setFJBZ("N");
					else
						reqComEntity.setFJBZ("Y");

					String reqJson = JsonUtil.getReqJsonStringOf2NodeInfo(
							reqComEntity, reqCybgEntity);
					Logger.d("0402 终止用电 req json == " + reqJson);

					// The client uses 10-second limits for obtaining a pooled connection,
					// connecting and reading, with http on port 80 and https on port 443.
					SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
					BasicHttpParams httpParams = new BasicHttpParams();
					ConnManagerParams.setTimeout(httpParams, 10 * 1000);
					HttpConnectionParams.setConnectionTimeout(httpParams,
							10 * 1000);
					HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);

					SchemeRegistry schReg = new SchemeRegistry();
					schReg.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
					schReg.register(new Scheme("https", sf, 443));

					// conManager is declared outside the try so that finally can shut it down on
					// success and on failure alike.
					conManager = new ThreadSafeClientConnManager(
							httpParams, schReg);

					HttpClient client = new DefaultHttpClient(conManager,
							httpParams);
					HttpPost post = new HttpPost(new BaseRequestEntity("epower/channelUpload.html").getUrlString());

					// This local entity shadows the field of the same name, so inside this block
					// entity means the multipart body.
					MultipartEntity entity = new MultipartEntity();

					entity.addPart("QDLX", new StringBody(
							"MD", Charset.forName("UTF-8")));
					entity.addPart("GNDM", new StringBody(InterfaceConfig.I0402,
							Charset.forName("UTF-8")));
					entity.addPart("SRCS", new StringBody(reqJson, Charset
							.forName("UTF-8")));

					// Numbering starts at 1; for example, a file named "a_b_c.jpg" at j = 0 gives
					// WJMC1 "a_b_c.jpg", YWLX1 "a" and WJLX1 "b". A name without "_" makes strs[1]
					// throw, which ends in the error toast.
					for (int j = 0; j < allpaths.size(); j++) {
						int index = j + 1;
						String tempPath = allpaths.get(j);
						String filename = tempPath.substring(tempPath.lastIndexOf("/") + 1);
						Logger.d("终止用电截取==" + filename);
						String[] strs = filename.split("_");
						entity.addPart("WJMC" + index,
								new StringBody(filename, Charset
										.forName("UTF-8")));
						entity.addPart("YWLX" + index, new StringBody(strs[0],
								Charset.forName("UTF-8")));
						entity.addPart("WJLX" + index, new StringBody(strs[1],
								Charset.forName("UTF-8")));
					}

					// The FILE parts reuse the same numbering, so FILEn pairs with the WJMCn,
					// YWLXn and WJLXn parts added above.
					for (int i = 0; i < allpaths.size(); i++) {
						Logger.d("images path ==" + allpaths.get(i));
						int index = i + 1;
						String filekey = "FILE" + index;
						Logger.d("FILE ==" + filekey);
						entity.addPart(filekey, new FileBody(new File(allpaths
								.get(i)), "image/*"));
					}

					post.setEntity(entity);
					// A status other than 200, a REPLYCODE other than 0000 or a thrown exception
					// leads to the error toast; otherwise the success toast follows.
					HttpResponse resp = client.execute(post);
					// The body is read before the status check, so it is logged even when the
					// request is refused.
					String body = EntityUtils.toString(resp.getEntity());
					Logger.d("0402 Response==" + body);
					int statusCode = resp.getStatusLine().getStatusCode();
					if (statusCode != HttpStatus.SC_OK) {
						throw new Exception("HTTP status " + statusCode);
					}
					// If RESPONSEDATA is missing, fastjson returns null and the chained call
					// throws, which also leads to the error toast.
					if (!"0000".equals(JSON.parseObject(body).getJSONObject("RESPONSEDATA").getString("REPLYCODE"))) {
						throw new Exception("0402 refused: " + body);
					}
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(
									R.string.success_submint_msg));
						}

					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage(getResources().getString(
									R.string.error_msg));
						}

					});
				} finally {
					if (conManager != null) {
						conManager.shutdown();
					}
				}
			}
		});
	}
	
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and may touch views
	 * directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// query succeeded
			case 10000:
				// The cast relies on the query putting an ElectricRespEntity in obj for this code.
				ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
				refreshUI(resultInfo);
				dismissLoadingDialog();
				break;
			// query failed
			case 10001:
				// On failure the fields keep whatever the user typed.
				dismissLoadingDialog();
				break;
			}
		}
	};

	private void refreshUI(ElectricRespEntity resultInfo) {
		// These values overwrite the FSQK and phone fields, including anything the user typed
		// before the reply arrived.
		mEtFSQK.setText(resultInfo.getFSQK());
		mEtSjh.setText(resultInfo.getSJH());
	}
}

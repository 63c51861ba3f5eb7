/*
 * Collects a contact person, phone number, ID number and two free-text descriptions, plus photos
 * in three folders, and submits them as one multipart upload. On creation it queries the server
 * with the logged-in user's number, and the handler fills the phone and payment-description fields
 * from the reply. Each capture button stores a `flag` before taking photos, and onActivityResult
 * uses that flag to choose the folder and container to refresh. The flag survives activity
 * recreation. On commit a background task builds the request JSON, attaches every photo file,
 * posts them, and reports the outcome back on the UI thread.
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

public class ApplyCombineActivity extends BaseActivity implements View.OnClickListener{
	

	private Context mContext = this;
	private TextView tvTitle;
	private ImageView btn_back;
	
    private ImageButton btnOpratorCapture;
	/**
	 * The view ids are kept as fields so initViews looks up each capture button by the same id
	 * that onClick switches on.
	 */
	private final int btnOpratorCaptureId = R.id.oprator_capture_id;
	private LinearLayout llOpratorImages;
	private ImageButton btnOwnerCapture;
	private final int btnOwnerCaptureId = R.id.owner_prove_capture_id;
	private LinearLayout llOwnerImages;
	private ImageButton btnSenceCapture;
	private final int btnSenceCaptureId = R.id.sence_capture;
	private LinearLayout llSenceImages;
	private Button mBtnCom;
	
	/**
	 * The five edit fields are read by isAllWrite for validation and by commitInfos for
	 * submission; refreshUI also writes into mEtSjh and mEtHBQK.
	 */
	private EditText mEtLxr;//编辑框，联系人
	private EditText mEtSjh;//编辑框，手机号
	private EditText mEtSfz;//编辑框，身份证
	private EditText mEtHBQK;//编辑框，缴费情况描述
	private EditText mEtXQMS;//编辑框，需求描述
	
	/*照片路径*/	
	private String mWYCQZLPath;
	/**
	 * Each path is filled once by initAllPhotoPaths and maps to one image container: mWYCQZLPath
	 * to llOpratorImages, mCQRSFZPath to llOwnerImages, and mJBRWTSPath to llSenceImages.
	 */
	private String mCQRSFZPath;
	private String mJBRWTSPath;
	private LoginInfoRespEntity entity;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_combine);
		entity = (LoginInfoRespEntity) getIntent().getExtras().getSerializable("LoginInfoRespEntity");
		
		initViews();
		initAllPhotoPaths();
		// A fresh start deletes photos left in the three folders. A recreation instead restores
		// the flag, so a pending camera result still reaches the right folder, and redisplays the
		// photos already taken.
		if (savedInstanceState == null) {
			deleteAllPhotos();
		} else {
			flag = savedInstanceState.getString("flag", "");
			initImages();
		}
		
		// The result arrives through `handler`, which handles only the message codes 10000 and
		// 10001.
		CommonService.query(mApp, entity.getYHBH(), handler);
	}

	private void initViews() {
		tvTitle = (TextView)findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.apply_combine);
		
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setText(getResources().getString(R.string.comm_commit));
		mBtnCom.setVisibility(View.VISIBLE);
		mBtnCom.setOnClickListener(this);
		
		btnOpratorCapture = (ImageButton)findViewById(btnOpratorCaptureId);
		btnOpratorCapture.setOnClickListener(this);
		llOpratorImages = (LinearLayout)findViewById(R.id.use_oprator_images_container);
		
		btnOwnerCapture = (ImageButton)findViewById(btnOwnerCaptureId);
		btnOwnerCapture.setOnClickListener(this);
		llOwnerImages = (LinearLayout)findViewById(R.id.use_owner_images_container);
		
		btnSenceCapture = (ImageButton)findViewById(btnSenceCaptureId);
		btnSenceCapture.setOnClickListener(this);
		llSenceImages = (LinearLayout)findViewById(R.id.sence_images_container);
		
		mEtLxr = (EditText) findViewById(R.id.et_lxr);
		mEtSjh = (EditText) findViewById(R.id.et_sjh);
		mEtSfz = (EditText) findViewById(R.id.et_sfz);
		mEtHBQK = (EditText) findViewById(R.id.et_hbqk);
		mEtXQMS = (EditText) findViewById(R.id.et_xqms);
	}
	
	/**
	 * Five folders are created under the root, but only three of their paths are kept. Only those
	 * three folders are cleared, displayed and uploaded.
	 */
	private void initAllPhotoPaths() {
		FileUtil.createFloderBaseOnPsb("wycqzl");/*产权证路径*/
		FileUtil.createFloderBaseOnPsb("cqrsfz");/*产权人身份证路径*/
		FileUtil.createFloderBaseOnPsb("jbrwts");/*经办人委托书*/
		FileUtil.createFloderBaseOnPsb("jbrsfz");/*经办人身份证*/
		FileUtil.createFloderBaseOnPsb("other");
		mWYCQZLPath = FileUtil.getPsbRootDir() + "/" +"wycqzl";
		mCQRSFZPath = FileUtil.getPsbRootDir() + "/" +"cqrsfz";
		mJBRWTSPath = FileUtil.getPsbRootDir() + "/" +"jbrwts";
	}
	
	private void deleteAllPhotos() {
		ImageTools.deleteAllPhoto(mWYCQZLPath);
		ImageTools.deleteAllPhoto(mCQRSFZPath);
		ImageTools.deleteAllPhoto(mJBRWTSPath);
	}
	
	private void initImages() {
		ImageTools.showImages(mContext, llOpratorImages, mWYCQZLPath);
		ImageTools.showImages(mContext, llOwnerImages, mCQRSFZPath);
		ImageTools.showImages(mContext, llSenceImages, mJBRWTSPath);
	}
	
	/**
	 * Holds which capture button was pressed last: "senceoprator", "senceowner", "sence", or empty
	 * before any capture.
	 */
	private String flag = "";
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("flag", flag);
	}
	@Override
	public void onClick(View v) {
		// Each capture case sets the flag before calling takePhotos, because the later result
		// carries no other hint of which folder it belongs to.
		switch(v.getId()){
			case R.id.oprator_capture_id://经办人产权证
				flag = "senceoprator";
				takePhotos();
				break;
			case R.id.owner_prove_capture_id://居民身份证
				flag = "senceowner";
				takePhotos();
				break;
			case R.id.sence_capture:
				flag = "sence";
				takePhotos();
				break;
			case R.id.btn_back:
				// Leaving through the back button discards all captured photos, so the next visit
				// starts with empty folders.
				deleteAllPhotos();
				onBackPressed();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);//添加界面切换动画
				break;
			case R.id.btn_com:
				// Submission starts only when every required field passes validation.
				if(isAllWrite())
					commitInfos();
				break;
		}
	}

	/**
	 * 判断是否填写完整信息
	 * @return
	 */
	private boolean isAllWrite() {
		// The checks run in order and stop at the first failure, so only one toast shows. For
		// example, an empty contact plus an invalid phone shows only the contact message. The
		// payment description mEtHBQK is not required.
		if (Utils.isNull(mEtLxr.getText().toString())) {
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
			return true;
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 23 with RESULT_OK is handled; a cancelled capture or any other code
		// leaves the images unchanged.
		switch (requestCode) {
			case 23:
				if (resultCode == RESULT_OK) {
					if ("senceoprator".equals(flag)) {
						// The two string tags passed here differ per folder only in the second one
						// (PR, ID, OTHER1).
						ImageTools.initPhotos(mContext, llOpratorImages, mWYCQZLPath,"HE","PR");
					} else if ("senceowner".equals(flag)) {
						ImageTools.initPhotos(mContext, llOwnerImages, mCQRSFZPath,"HE","ID");
					} else if ("sence".equals(flag)) {
						ImageTools.initPhotos(mContext, llSenceImages, mJBRWTSPath,"HE","OTHER1");
					}
				}
				break;
		}
	}
	private void commitInfos() {
		// The texts are read on the UI thread before the background task starts, and the task uses
		// only these final copies.
		final String lxr = mEtLxr.getText().toString();
		final String sjh = mEtSjh.getText().toString();
		final String sfz = mEtSfz.getText().toString();
		final String hbqk = mEtHBQK.getText().toString();
		final String xqms = mEtXQMS.getText().toString();
		
		//--->显示loding界面
		showLoadingDialog(mContext, "", "正在提交信息...", true);
		// ----> 开启子线程发送数据
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				ClientConnectionManager conManager = null;
				try {
					// 初始化提交请求参数
					Req0402ComEntity obj0402ComEntity = new Req0402ComEntity();
					
					obj0402ComEntity.setYWLX("USER.UPDATE.INFO_USER_HE");
					obj0402ComEntity.setDLZH(mApp.getLoginName());
					// When no login entity is present, the user number, name, address and area
					// fields stay unset instead of failing.
					if (entity != null) {
						obj0402ComEntity.setYHBH(entity.getYHBH());//户号
						obj0402ComEntity.setYHMC(entity.getYHMC());//户名
						obj0402ComEntity.setYDDZ(entity.getYDDZ());
					}
					if (entity != null) {
						obj0402ComEntity.setYDQY(entity.getSSQY());//用电区域
						obj0402ComEntity.setSSQY(entity.getSSQY());//所属区域
					}

					obj0402ComEntity.setCQZLX("");//产权证类型
					obj0402ComEntity.setCQZJH("");//产权证件号
					obj0402ComEntity.setZZBZ("");//增值标志
					obj0402ComEntity.setDWMC("");//单位名称
					obj0402ComEntity.setTXDZ("");//通讯地址
					obj0402ComEntity.setYDLB("");//用电类别
					obj0402ComEntity.setBZRL("");//报装容量
					obj0402ComEntity.setBYQTS("");//变压器台数

					obj0402ComEntity.setJLFS("");//计量方式
					obj0402ComEntity.setFSQK(hbqk);//缴费说明
					
					obj0402ComEntity.setJBR("");//经办人姓名
					obj0402ComEntity.setJBRZJLX("");//经办人证件类型
					obj0402ComEntity.setJBRZJH("");//经办人证件号码
					obj0402ComEntity.setJBRDH("");//经办人电话
					obj0402ComEntity.setHBRYX("");//合并人邮箱
					obj0402ComEntity.setYZBM("");//邮编
					obj0402ComEntity.setYJDZ("");//邮件地址
					obj0402ComEntity.setJFR("");//缴费人
					obj0402ComEntity.setJFRZJH("");//缴费人证件号
					obj0402ComEntity.setJFRZJLX("");//缴费人证件类型
					obj0402ComEntity.setJFYH("");//缴费银行
					obj0402ComEntity.setJFZH("");
					obj0402ComEntity.setLXRJLH("");//联系人经办号
					obj0402ComEntity.setLXR(lxr);//联系人
					obj0402ComEntity.setLXRZJH(sfz);//联系人证件号
					obj0402ComEntity.setLXRZJLX("1");//联系人证件类型
					obj0402ComEntity.setGDDH("");//固定电话
					obj0402ComEntity.setSJ(sjh);//手机
					obj0402ComEntity.setYX("");
					
					
					Req0402CYBGEntity obj0402CYBG = new Req0402CYBGEntity();
					obj0402CYBG.setXQMS(xqms);
					obj0402CYBG.setGXLR("");
					obj0402CYBG.setXHYY("");
					obj0402CYBG.setXHQWSJ("");
					
					// Files are concatenated in folder order: property proof, then ID, then scene
					// photos. The 1-based part numbers below follow this order.
					List<String> allpaths=new ArrayList<String>();
					List<String> operatorPaths=FileUtil.getFilePathsformSdCard(new File(mWYCQZLPath));
					List<String> ownerPaths=FileUtil.getFilePathsformSdCard(new File(mCQRSFZPath));
					allpaths.addAll(operatorPaths);
					allpaths.addAll(ownerPaths);
					
					
					List<String> bookPaths=FileUtil.getFilePathsformSdCard(new File(mJBRWTSPath));
					allpaths.addAll(bookPaths);
					// The attachment flag is "Y" whenever at least one file was found in any of
					// the three folders.
					if(allpaths.isEmpty()){
						obj0402ComEntity.setFJBZ("N");//是否有附件标志(Y/N)
					}else{
						obj0402ComEntity.setFJBZ("Y");
					}
					
					String reqJson=JsonUtil.getReqJsonStringOf2NodeInfo(obj0402ComEntity, obj0402CYBG);
					
					Logger.d("0402 终止用电 req json == "+reqJson);
	                
	                SSLSocketFactory sf=SSLSocketFactory.getSocketFactory();
	                
	                // Set the timeout in milliseconds until a connection is established.
					// The default value is zero, that means the timeout is not used.
					int timeoutConnection = 10000;
					// Set the default socket timeout (SO_TIMEOUT)
					// in milliseconds which is the timeout for waiting for data.
					int timeoutSocket     = 10000;
					
					BasicHttpParams httpParameters = new BasicHttpParams();
					ConnManagerParams.setTimeout(httpParameters, timeoutSocket); 
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					
	                SchemeRegistry schReg = new SchemeRegistry();    
	                schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));    
	                schReg.register(new Scheme("https", sf, 443));  
	                
	                // The connection manager is assigned to the outer variable so the finally
	                // block can shut it down on every path.
	                conManager = new ThreadSafeClientConnManager(httpParameters, schReg);
					
	                HttpClient client = new DefaultHttpClient(conManager,httpParameters);
					HttpPost post = new HttpPost(new BaseRequestEntity("epower/channelUpload.html").getUrlString());
					
					// From here on, `entity` inside run() is the multipart body and shadows the
					// login-info field used above.
					MultipartEntity entity = new MultipartEntity();
					
					entity.addPart("QDLX", new StringBody("MD",Charset.forName("UTF-8")));
					entity.addPart("GNDM", new StringBody(InterfaceConfig.I0402,Charset.forName("UTF-8")));
					entity.addPart("SRCS", new StringBody(reqJson, Charset.forName("UTF-8")));
					
					// Part names are numbered from 1. With two files, this loop adds
					// WJMC1/YWLX1/WJLX1 and WJMC2/YWLX2/WJLX2. A file named "a_b_c.jpg" sends YWLX
					// "a" and WJLX "b". A name without "_" makes strs[1] throw, and the whole
					// submission ends in the error toast.
					for (int j = 0; j < allpaths.size(); j++) {
						int i=j+1;
						String tempPath=allpaths.get(j);
						String filename = tempPath.substring(tempPath.lastIndexOf("/") + 1);
						Logger.d("终止用电截取=="+filename);
						String[] strs=filename.split("_");
						entity.addPart("WJMC"+i,new StringBody(filename,Charset.forName("UTF-8")));
						entity.addPart("YWLX"+i, new StringBody(strs[0],Charset.forName("UTF-8")));
						entity.addPart("WJLX"+i, new StringBody(strs[1],Charset.forName("UTF-8")));
					}
					
					
					// FILE parts use the same 1-based index as the metadata loop, so FILEn pairs
					// with WJMCn.
					for (int i = 0; i < allpaths.size(); i++) {
						Logger.d("images path =="+allpaths.get(i));
						String filekey="FILE"+String.valueOf(i+1);
						Logger.d("FILE =="+filekey);
						entity.addPart(filekey,new FileBody(new File(allpaths.get(i)), "image/*"));
					}
					
					post.setEntity(entity);
					HttpResponse resp = client.execute(post);
					// The body is read and logged before the status check, so error responses are
					// logged too.
					String body = EntityUtils.toString(resp.getEntity());
					Logger.d("0402 Response=="+body);
					int status = resp.getStatusLine().getStatusCode();
					if (status < 200 || status >= 300) {
						throw new Exception("0402 HTTP status " + status);
					}
					// Success requires RESPONSEDATA.REPLYCODE to equal "0000". A non-JSON body or
					// a missing RESPONSEDATA node throws, which also leads to the error toast.
					if (!"0000".equals(JSON.parseObject(body).getJSONObject("RESPONSEDATA").getString("REPLYCODE"))) {
						throw new Exception("0402 refused: " + body);
					}
					
					// Dialog and toast calls are posted to the UI thread because run() executes on
					// a worker thread.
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
					// Shutting down releases the connections whether the post succeeded, failed or
					// threw before execution.
					if (conManager != null) {
						conManager.shutdown();
					}
				}
			}
		});
	}
	
	/**
	 * The anonymous Handler keeps an implicit reference to this activity, and the lint warning for
	 * that is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Code 10000 carries an ElectricRespEntity in msg.obj and fills the form. Code
				// 10001 only closes the loading dialog.
				case 10000:
					ElectricRespEntity resultInfo = (ElectricRespEntity) msg.obj;
					refreshUI(resultInfo);
					dismissLoadingDialog();
					break;
				case 10001:
					dismissLoadingDialog();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * The server values overwrite anything the user has already typed in the payment-description
	 * and phone fields.
	 */
	private void refreshUI(ElectricRespEntity resultInfo) {
		mEtHBQK.setText(resultInfo.getFSQK());
		mEtSjh.setText(resultInfo.getSJH());
	}

}

/*
 * Sets up the image folder, logging and the Baidu map SDK at start-up, then holds state shared
 * across the app. onCreate stores the instance in a static field, so getInstance returns null
 * until the framework has created the application. The class builds one RequestManager on demand,
 * keeps the login name that verifyLoginState checks and the list of bound user accounts, and
 * reuses one short and one long Toast.
 */
package com.brinevan.sc;

import android.app.Application;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;
import com.brinevan.sc.config.FileConfig;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.network.RequestManager;
import com.brinevan.sc.service.SharePreferenceService;
import com.brinevan.sc.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class PsbApplication extends Application {
	/** LOG */
	public static final Logger logger = LoggerFactory.getLogger(PsbApplication.class);
	private static PsbApplication mApp;
	
	private RequestManager mRM;
	private String mLoginName = "";
	public static boolean isOperate = true;
	public static SharePreferenceService sharePreferenceService;
	
	private Toast mToast;
	private Toast mToastLong;
	/** 当前该登陆用户下面绑定的用户列表 */
	private List<LoginInfoRespEntity> mUserInfos;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the setup calls, so getInstance already works while they run.
		mApp = PsbApplication.this;
		FileUtil.createFloderBaseOnPsb(FileConfig.SDCARDIMAGE);
		PropertyConfigurator.getConfigurator(this).configure();
		SDKInitializer.initialize(getApplicationContext());
	}
	
	/**
	 * 
	 * 获取PsbApplication实例，可用于获取其内部变量以及通过mApp.getApplicationContext()获取上下文。<br>
	 * 
	 * @return PsbApplication
	 */
	public static PsbApplication getInstance() {
		return mApp;
	}
	
	/**
	 * 获取网络请求管理器对象
	 * 
	 * @return RequestManager
	 */
	public RequestManager getRequestManager() {
		// Built on the first call; every later call returns the same RequestManager.
		if (mRM == null) {
			mRM = new RequestManager();
		}
		return mRM;
	}
	
	/**
	 * 
	 * 设置用户登录名
	 * 
	 * @param name
	 * @return void
	 */
	public void setLoginName(String name) {
		mLoginName = name;
	}
	
	/**
	 * 
	 * 获取用户登录名
	 * 
	 * @return String
	 */
	public String getLoginName() {
		return mLoginName;
	}
	
	/**
	 * 
	 * 获取登录状态
	 * 
	 * @return boolean
	 */
	public boolean verifyLoginState() {
		// Only the empty string, which is also the initial value, counts as logged out; any other
		// stored value, null included, gives true.
		if ("".equals(mLoginName)) {
			return false;
		}
		return  true;
	}
	
	/**
	 * 
	 * 显示短时间的Toast消息。
	 * 
	 * @param message
	 * @return void
	 */
	public void showToastMessage(String message) {
		// The first call creates the Toast; later calls change its text and show it again, so a
		// new message replaces the old one rather than queuing a second toast.
		if(mToast == null) {
			mToast = Toast.makeText(PsbApplication.this, message, Toast.LENGTH_SHORT);
		}else {
			mToast.setText(message);
		}
		mToast.show();
	}
	
	/**
	 * 
	 * 显示短时间的Toast消息。
	 * 
	 * @param id  显示的内容
	 * @return void
	 */
	public void showToastMessage(int id) {
		if(mToast == null) {
			mToast = Toast.makeText(PsbApplication.this, mApp.getResources().getString(id), Toast.LENGTH_SHORT);
		}else {
			mToast.setText(mApp.getResources().getString(id));
		}
		mToast.show();
	}
	
	/**
	 * 
	 * 显示长时间的Toast消息。
	 * 
	 * @param message
	 * @return void
	 */
	public void showToastMessageLong(String message) {
		if(mToastLong == null) {
			mToastLong = Toast.makeText(PsbApplication.this, message, Toast.LENGTH_LONG);
		}else {
			mToastLong.setText(message);
		}
		mToastLong.show();
	}
	
	/**
	 * 设置登陆用户下的用户列表
	 * 
	 * @param params
	 * void
	 */
	public void setUserInfos(List<LoginInfoRespEntity> params) {
		if(mUserInfos == null) {
			mUserInfos = new ArrayList<LoginInfoRespEntity>();
		}
		mUserInfos = params;
	}
	
	/**
	 * 获取用户下绑定的全部用户信息
	 * 
	 * @return
	 * List<LoginInfoRespEntity>
	 */
	public List<LoginInfoRespEntity> getUserInfos() {
		// Returns null until setUserInfos is called, and after that the same list object that was
		// passed in.
		return mUserInfos;
	}
}

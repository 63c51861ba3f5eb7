/*
 * Reads and writes two private SharedPreferences files: "currentUser", which holds phone and
 * password strings, and "loginCondition", which holds the auto-login flag. Each save uses commit,
 * which writes synchronously before returning.
 */
package com.brinevan.sc.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharePreferenceService {

	private Context context;

	public SharePreferenceService(Context context) {

		this.context = context;

	}

	// 登陆的电户信息
	public void saveCurrentUser(String phone, String password) {

		SharedPreferences preferences = context.getSharedPreferences("currentUser", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("phone", phone);
		editor.putString("password", password);
		editor.commit();

	}

	/**
	 * 获得本地记录的当前登陆用电用户信息
	 */
	public Map<String, String> getPreferenceCurrentUserData() {

		SharedPreferences preferences = context.getSharedPreferences("currentUser", Context.MODE_PRIVATE);

		Map<String, String> map = new HashMap<String, String>();
		// Missing keys come back as empty strings, so the returned map always holds both keys.
		map.put("phone", preferences.getString("phone", ""));
		map.put("password", preferences.getString("password", ""));

		return map;
	}

	// 保存用户是否要自动登陆
	public void saveLoginCondition(boolean b) {

		SharedPreferences preferences = context.getSharedPreferences("loginCondition", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isAutoLogin", b);
		editor.commit();

	}

	/**
	 * 获得用户是否要自动登陆
	 * @return
	 */
	public boolean getLoginConditionData() {

		SharedPreferences preferences = context.getSharedPreferences("loginCondition", Context.MODE_PRIVATE);
		// Returns false when no choice has been saved yet.
		return preferences.getBoolean("isAutoLogin", false);

	}


}

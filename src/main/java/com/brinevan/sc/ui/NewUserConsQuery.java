/*
 * Screen that looks up a customer's new user number from an old one. A tap on the query button
 * runs submit. submit rejects an empty input, shows a loading dialog and, on a worker thread via
 * TaskExecutor, sends the old number under key YHBH_OLD to interface I0206. The response is stored
 * in baseEntity and handled on the UI thread by dealRespData, which fills the old number, new
 * number and name into the result panel. If an exception occurs, a failure toast is shown instead,
 * and the back button closes the screen with a left-to-right slide.
 */
package com.brinevan.sc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.NewUserConsEntity;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新用户编号查询
 */
public class NewUserConsQuery extends BaseActivity implements View.OnClickListener{

	/**
	 * 旧用户编号输入框
	 */
	private EditText consEdit;
	/**
	 * 查询按钮
	 */
	private TextView queryTxt;
	/**
	 * 内容框
	 */
	private LinearLayout contentLilayout;
	/**
	 * 旧用户编号文本
	 */
	private TextView oldConsTxt;
	/**
	 * 新用户编号文本
	 */
	private TextView newConsTxt;
	/**
	 * 姓名文本
	 */
	private TextView nameTxt;
	
	
	/**
	 * Response of the latest query. It is assigned on the worker thread and read by dealRespData
	 * only after the UI-thread task is posted, so each new query overwrites it.
	 */
	private BaseResponseEntity baseEntity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_cons_query);
		
		initViews();
	}
	
	private void initViews(){
		((TextView)findViewById(R.id.tv_title_id)).setText("新用户编号查询");
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		consEdit = (EditText)findViewById(R.id.new_user_cons_query_cons_edit);
		queryTxt = (TextView)findViewById(R.id.new_user_cons_query_txt);
		oldConsTxt = (TextView)findViewById(R.id.new_user_cons_query_old_cons_txt);
		newConsTxt = (TextView)findViewById(R.id.new_user_cons_query_new_cons_txt);
		nameTxt = (TextView)findViewById(R.id.new_user_cons_query_name_txt);
		contentLilayout = (LinearLayout)findViewById(R.id.new_user_cons_query_content_lilayout);
		
		queryTxt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back:
				onBackPressed();
				// The transition is applied right after onBackPressed so the closing screen slides
				// out to the right.
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
				
			case R.id.new_user_cons_query_txt:
				submit();
				break;
		}
		
	}
	
	public void submit(){
		// Validation happens before the dialog is shown, so an empty input returns without any
		// dialog to dismiss.
		if(Utils.isNull(consEdit.getText().toString())){
			mApp.showToastMessage("旧用户编号不能为空");
			return;
		}
		// Both the success path and the exception path below post dismissLoadingDialog to the UI
		// thread, closing this dialog once the request ends.
		showLoadingDialog(NewUserConsQuery.this, "", "正在查询中...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					/**请求实体*/
					Map<String, String>map = new HashMap<String, String>();
					map.put("YHBH_OLD", consEdit.getText().toString());
					String loginJson = JsonUtil.getReqJsonString(map);
					
					baseEntity = (BaseResponseEntity)mApp.getRequestManager().queryInfos(InterfaceConfig.I0206, loginJson);
					
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Results are applied before the dialog is dismissed, so the panel is
							// already updated when the dialog disappears.
							dealRespData();
							dismissLoadingDialog();
						}

					});

				} catch (Exception e) {
					// Any exception from building or sending the request lands here. The result
					// panel is left as it was and only a toast is shown.
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							mApp.showToastMessage("查询失败");
							dismissLoadingDialog();
						}
					});
				}
			}
		});
	}
	
	private void dealRespData(){
		// The cast requires RESPONSEDATA to be a fastjson JSONObject. When it is null, the
		// result panel is hidden so no previous result remains visible.
		JSONObject obj = (JSONObject)baseEntity.getRESPONSEDATA();
		contentLilayout.setVisibility(View.GONE);
		if(obj!=null){
			NewUserConsEntity entity = JSON.parseObject(obj.toJSONString(), NewUserConsEntity.class);
			if(entity!=null){
				// The result panel is made visible here once a result has been parsed.
				contentLilayout.setVisibility(View.VISIBLE);
				oldConsTxt.setText(entity.getYHBH_OLD());
				newConsTxt.setText(entity.getYHBH_NEW());
				nameTxt.setText(entity.getYHMC());
			}
		}
	}

}

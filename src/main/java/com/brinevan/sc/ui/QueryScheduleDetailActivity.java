/*
 * Shows the progress details of one application, fetched from the server by the number passed in
 * the launching intent. onCreate binds the views and then starts the load. loadDataFromServer
 * calls interface I0403 on a worker thread and stores the reply in baseEntity. It then posts
 * dealRepData to the UI thread, which fills the header fields and the list of step rows. A
 * progress dialog covers the whole request, and each path closes it, whether the call succeeds or
 * throws.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.QueryScheduleDetailReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.QueryScheduleDetailsItem1RespEntity;
import com.brinevan.sc.entity.response.QueryScheduleDetailsRespEntity;
import com.brinevan.sc.ui.adapter.QueryScheduleDetailStepsAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度详情查询
 */
public class QueryScheduleDetailActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * The activity itself, used as the context for the progress dialog and for the step list
	 * adapter.
	 */
	private Context context = this; 
	private TextView tvTitle;
	private ImageView btn_back;
	private final int tvTitleId = R.id.tv_title_id;
	private final int tvCodeId = R.id.code_id;
	private final int tvAddressId = R.id.address_id;
	private final int tvNameId = R.id.name_id;
	private final int tvPhoneId = R.id.phone_id;
	private TextView tvCode,tvAddress,tvName,tvPhone;
	private ProgressDialog progressDialog;
	/**
	 * Replaced in onCreate by the "bzbh" intent extra, which is null if the caller did not supply
	 * one.
	 */
	private String bzbh="";
	private ListView lvStep;
	private QueryScheduleDetailStepsAdapter adapter;
	private final int lvBusinessDetailId = R.id.business_detail_list;
	/**
	 * Written by the worker thread and read by dealRepData only after the UI-thread post, so the
	 * reply is complete before it is used.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private QueryScheduleDetailsRespEntity mQSDRespEntity = new QueryScheduleDetailsRespEntity();
	private QueryScheduleDetailsItem1RespEntity mQSDItem1RespEntity = new QueryScheduleDetailsItem1RespEntity();
	/**
	 * Backing list for the step adapter; dealRepData only appends to it and never clears it.
	 */
	private List<QueryScheduleDetailsItem1RespEntity> mQSDRespItem1s = new ArrayList<QueryScheduleDetailsItem1RespEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_schedule_detail);
		Intent mIntent = getIntent();
		bzbh = mIntent.getStringExtra("bzbh");
		initView();
		// initView has to run first, because dealRepData writes into the views it looks up.
		loadDataFromServer();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.business_query_detail);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tvCode = (TextView) findViewById(tvCodeId);
		tvAddress = (TextView) findViewById(tvAddressId);
		tvName = (TextView) findViewById(tvNameId);
		tvPhone = (TextView) findViewById(tvPhoneId);
		lvStep = (ListView) findViewById(lvBusinessDetailId);
	}
	
	private void loadDataFromServer() {
		// The dialog is indeterminate and stays open until one of the two UI-thread posts below
		// dismisses it.
		progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...",
				true);
		// The network call runs off the main thread; views are touched only inside
		// runTaskOnUiThread.
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				// 参数处理
				try{
					QueryScheduleDetailReqEntity objEntity = new QueryScheduleDetailReqEntity();
					objEntity.setSQBH(bzbh);
					String reqJson = JsonUtil.getReqJsonString(objEntity);
					Logger.d("qs detail req json ==" + reqJson);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0403, reqJson);
					// dealRepData updates views, so it is posted back to the UI thread instead of
					// being called here.
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dealRepData();
							progressDialog.dismiss();
						}
					});
					
				}catch(Exception e){
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.dismiss();
							mApp.showToastMessage("没拿到数据");
						}
					});
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			// Set right after leaving so the previous screen slides in from the left.
			overridePendingTransition(R.anim.in_from_left , R.anim.out_to_right);
			break;
		default:
			break;
		}
		
	}
	
	private void dealRepData(){
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();

		if(obj!=null){
			// Round-trips through a JSON string so fastjson maps the fields onto the typed entity.
			mQSDRespEntity = JSON.parseObject(obj.toJSONString(), QueryScheduleDetailsRespEntity.class);
			JSONObject objItemList1 = (JSONObject) mQSDRespEntity.getITEMLIST1();
			if(objItemList1 != null){
				// ITEM is read as a string and parsed as an array, and each element becomes one
				// row. For example, three objects give three rows. If parseArray returns null, the
				// loop's null guard skips it.
				JSONArray datas = JSON.parseArray(objItemList1.getString("ITEM"));
				for (int i = 0; datas != null&&i < datas.size(); i++) {
					JSONObject objItem = datas.getJSONObject(i);
					mQSDItem1RespEntity = JSON.parseObject(objItem.toJSONString(), QueryScheduleDetailsItem1RespEntity.class);
					mQSDRespItem1s.add(mQSDItem1RespEntity);
				}
			}
		}else{
			this.mApp.showToastMessage("没拿到数据");
		}
		// Runs on both branches; when RESPONSEDATA is null the texts come from the empty entity
		// created when the field was initialised.
		tvCode.setText(mQSDRespEntity.getBZBH());
		tvName.setText(mQSDRespEntity.getLXR());
		tvAddress.setText(mQSDRespEntity.getYDDZ());
		tvPhone.setText(mQSDRespEntity.getLXSJ());
		initStepListView();
	}
	
	private void initStepListView() {
		// Built only after the list is filled, so the adapter shows every parsed step.
		adapter = new QueryScheduleDetailStepsAdapter(context, mQSDRespItem1s);
		lvStep.setAdapter(adapter);
	}
}

/*
 * Shows the business-progress records for the logged-in account in a list and opens a detail
 * screen for a tapped record. onCreate binds the views and calls loadDataFromServer. That method
 * shows a ProgressDialog, sends interface I0401 on TaskExecutor's worker thread with the login
 * name as query number, and posts dealResponseJsonData to the UI thread. dealResponseJsonData
 * parses ITEMLIST.ITEM into mQSItemEntitys and binds a QueryScheduleAdapter over that list.
 * onItemClick indexes the same list to find the tapped record's BZBH.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.QueryScheduleJsonRequestEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.QueryScheduleItemRespEntity;
import com.brinevan.sc.entity.response.QueryScheduleRespEntity;
import com.brinevan.sc.ui.adapter.QueryScheduleAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * QueryScheduleActivity类描述:进度查询界面
 * 
 */
public class QueryScheduleActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context = this;

	private final int tvTitleId = R.id.tv_title_id;
	private TextView tvTitle;

	private ImageView btn_back;

	private final int businessLvId = R.id.business_list;
	private ListView businessLv;

	
	private QueryScheduleAdapter mQSAdapter;
	
	/**
	 * Kept in a field so that both the success and the failure callbacks can dismiss it on the UI
	 * thread.
	 */
	private ProgressDialog progressDialog;

	// 通信相关
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private QueryScheduleRespEntity mQSEntity = new QueryScheduleRespEntity();
	/**
	 * A reused slot for the item being parsed; each parseObject call returns a new object, so
	 * every list entry is distinct.
	 */
	private QueryScheduleItemRespEntity mQSItemEntity = new QueryScheduleItemRespEntity();
	/**
	 * Backs the adapter and serves the item-click lookups, so list positions and indexes line up.
	 */
	private List<QueryScheduleItemRespEntity> mQSItemEntitys = new ArrayList<QueryScheduleItemRespEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_query_schedule);

		initView();

		loadDataFromServer();

	}

	private void initView() {

		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.business_query);

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		businessLv = (ListView) findViewById(businessLvId);
		businessLv.setOnItemClickListener(this);
		
	}

	/**
	 * 从服务器获取数据
	 */
	private void loadDataFromServer() {
		progressDialog = ProgressDialog.show(context, "请稍等...", "获取数据中...",
				true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					QueryScheduleJsonRequestEntity entity = new QueryScheduleJsonRequestEntity();
					entity.setCXBH(mApp.getLoginName());// 查询编号即登陆账号
					entity.setBHLX("ZH");
					entity.setKSRQ("");
					entity.setJZRQ("");
					entity.setLCZT("1");

					String reqJson = JsonUtil.getReqJsonString(entity);

					// The request JSON is URL-encoded as UTF-8 before it is sent; any exception
					// from encoding, the request or the cast lands in the catch below.
					baseEntity = (BaseResponseEntity) mApp
							.getRequestManager().queryInfos(
									InterfaceConfig.I0401,
									URLEncoder.encode(reqJson, "utf-8"));

					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dealResponseJsonData();
							// The dialog is dismissed only after parsing and binding finish, so it
							// covers the list build.
							progressDialog.dismiss();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Failure path: the dialog is closed and a long toast reports that the
							// data could not be loaded.
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_LONG).show();
						}
					});
				}

			}
		});

	}

	/**
	 * 查询进度界面的返回按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:

			onBackPressed();
			// 动画的方向正好与点击跳转的时候相反
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			break;

		default:
			break;
		}
	}

	/**
	 * 对返回的数据进行解析
	 */
	private void dealResponseJsonData() {
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			

			mQSEntity = JSON.parseObject(obj.toJSONString(),
					QueryScheduleRespEntity.class);
			
			// Records are parsed only when the entity exists, ITEMLIST is non-null and
			// Utils.isNotNull accepts its string form; otherwise a toast reports that the account
			// has no progress records.
			if (mQSEntity != null && mQSEntity.getITEMLIST() != null && Utils.isNotNull(mQSEntity.getITEMLIST().toString())) {
				// 说明查询到数据并解析
				JSONObject objItemList = (JSONObject) mQSEntity.getITEMLIST();
				if (objItemList != null) {
					JSONArray datas = JSON.parseArray(objItemList.getString("ITEM"));
					
					for(int i = 0 ; i < datas.size() ; i++){
						
						JSONObject objItem = datas.getJSONObject(i);
						
						// Each element is turned back into JSON text and mapped to a
						// QueryScheduleItemRespEntity.
						mQSItemEntity = JSON.parseObject(objItem.toJSONString(), QueryScheduleItemRespEntity.class);
						
						mQSItemEntitys.add(mQSItemEntity);
						
					}
					
				}
				
				Logger.d("mQSItemEntitys size=="+mQSItemEntitys.size());
				
				// The adapter is built over the same list object that onItemClick indexes.
				mQSAdapter = new QueryScheduleAdapter(context, mQSItemEntitys);
				businessLv.setAdapter(mQSAdapter);
				
			} else {
				Toast.makeText(getApplicationContext(), "该帐号没有进度查询" , Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 当点击listView的item时的监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position is used directly as an index, which works because the adapter was built
		// from this list in the same order.
		QueryScheduleItemRespEntity qsItem = mQSItemEntitys.get(position);
		
		String bzbh = qsItem.getBZBH();

		Intent dIntent = new Intent(context, QueryScheduleDetailActivity.class);
		// Only the record's BZBH is passed to the detail screen, under the key "bzbh".
		dIntent.putExtra("bzbh", bzbh);
		
		startActivity(dIntent);
		// 这里的动画指的是新的界面的动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
}

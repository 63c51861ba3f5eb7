/*
 * Lists power-cut notices for the logged-in account, grouped under each bound user, in a list that
 * can be pulled down to reload. initPowerCutInfos sends interface I0205 with the login name on
 * TaskExecutor's worker thread and posts dealRespData to the UI thread. dealRespData matches each
 * returned item to the application's bound users by user number. It builds one header per user
 * that has items, each header carrying its own child list, and hands the headers with a child
 * adapter to PowerCutNewAdapter. A pull-to-refresh goes through a Handler message that reruns the
 * whole load.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.PowerCutReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.PowerCutRespEntity;
import com.brinevan.sc.entity.response.PowerCutRespHeaderEntity;
import com.brinevan.sc.ui.adapter.PowerCutNewAdapter;
import com.brinevan.sc.ui.adapter.PowerCutNewChildAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class PowerCutNewActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private Context mContext = this;

	private ImageView btn_back;
	private TextView tvTitle;
	private Button mBtnCom;

	private ListView mListView;
	private PowerCutNewAdapter mAdapter;
	private PowerCutNewChildAdapter mChildAdapter;
	private SwipeRefreshLayout mSwipeLayout;
	
	/**
	 * One header per bound user with notices; the matching notices are nested in each header
	 * through setList.
	 */
	private List<PowerCutRespHeaderEntity> mListDatas;
	private List<PowerCutRespEntity> mChildListDatas;

	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	private PowerCutRespEntity mPcEntity = new PowerCutRespEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power_cut_new);
		initViews();
		initPowerCutInfos();

		mBtnCom.getBackground();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.my_use_ele);

		btn_back = (ImageView) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(this);

		mBtnCom = (Button) findViewById(R.id.btn_com);
		mBtnCom.setOnClickListener(this);
		// The button starts hidden; onClick still routes its clicks to ReportInfoActivity.
		mBtnCom.setVisibility(View.GONE);

		mListView = (ListView) findViewById(R.id.id_listview);

		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		// 设置下拉刷新监听器
		mSwipeLayout.setOnRefreshListener(this);

		// 设置下拉进度的主题颜色
		mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	private void initPowerCutInfos() {
		// Lists and adapters are recreated on every load, so a refresh rebuilds the rows instead
		// of appending to the previous ones.
		mListDatas = new ArrayList<PowerCutRespHeaderEntity>();
		mChildListDatas = new ArrayList<PowerCutRespEntity>();
		mAdapter = new PowerCutNewAdapter(mContext);
		mChildAdapter = new PowerCutNewChildAdapter(mContext);

		// 开启线程请求云数据
		showLoadingDialog(mContext, "", "正在加载中...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					PowerCutReqEntity entity = new PowerCutReqEntity();
					entity.setDLZH(mApp.getLoginName());
					
					String reqJson = JsonUtil.getReqJsonString(entity);
					// The response is written to the field from the worker thread; dealRespData
					// reads it only after the hop to the UI thread below.
					baseEntity = (BaseResponseEntity) mApp
							.getRequestManager()
							.queryInfos(InterfaceConfig.I0205, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dealRespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Any failure, including a failed cast of the response, dismisses the
							// dialog and shows a load-failure toast.
							dismissLoadingDialog();
							mApp.showToastMessage("加载失败");
						}
					});
				}
			}
		});

	}

	private void dealRespData() {
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			mComEntity = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0205 resp json==" + obj.toJSONString());
			// "0000" is treated as success; any other reply code shows ERRMSG as a toast.
			if (mComEntity.getREPLYCODE().equals("0000")) {
				Logger.d("comm itemlist == " + mComEntity.getITEMLIST());
				// A null or empty-string ITEMLIST skips the grouping, but the adapter is still
				// bound, with an empty header list.
				if(mComEntity.getITEMLIST() != null && !"".equals(mComEntity.getITEMLIST())){
					// A non-empty ITEMLIST is cast to a JSONObject whose ITEM field holds the
					// notice array.
					JSONArray array = JSON.parseArray(((JSONObject)mComEntity.getITEMLIST()).getString("ITEM"));
					
					List<LoginInfoRespEntity> objLogins = new ArrayList<LoginInfoRespEntity>();
					objLogins = mApp.getUserInfos();
					
					// The outer loop over bound users keeps headers in bound-user order; every
					// item is reparsed for each user, so the work grows as users times items.
					for (int i = 0; i < objLogins.size(); i++) {
						PowerCutRespHeaderEntity objTempPCRHEntity = new PowerCutRespHeaderEntity();
						List<PowerCutRespEntity> tempChildDatas = new ArrayList<PowerCutRespEntity>();
						String yhbh = objLogins.get(i).getYHBH();
						String userName = objLogins.get(i).getYHMC();
						String userAddr = objLogins.get(i).getYDDZ();
						userName = "";
						userAddr = "";
						// 先遍历登陆信息，然后根据保存的信息中的用户编号进行遍历查找，然后存放到对应的集合
						for (int j = 0; j < array.size(); j++) {
							PowerCutRespEntity objTemp = JSON.parseObject(array.getString(j), PowerCutRespEntity.class);
							// Example: bound users A and B with items A, B, A give header A with
							// two children and header B with one; an item for an unbound user C is
							// dropped.
							if(yhbh.equals(objTemp.getYHBH())){
								// Name and address come from the last matching item, overwriting
								// the blanks set above.
								userName = objTemp.getYHMC();
								userAddr = objTemp.getYDDZ();
								
								tempChildDatas.add(objTemp);
							}
						}
						// Users with no matching notices get no header at all.
						if(tempChildDatas.size() > 0){
							objTempPCRHEntity.setYHBH(yhbh);
							objTempPCRHEntity.setYHMC(userName);
							objTempPCRHEntity.setYDDZ(userAddr);
							objTempPCRHEntity.setList(tempChildDatas);
							
							mListDatas.add(objTempPCRHEntity);
						}
					}
					
				}
				mAdapter.setData(mListDatas, mChildAdapter);
				mListView.setAdapter(mAdapter);
			} else {
				mApp.showToastMessage(mComEntity.getERRMSG());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:

			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_com:
			Intent intent = new Intent(mContext, ReportInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private static final int REFRESH_COMPLETE = 0X110;
	/**
	 * Created with no Looper argument, so it runs on the thread that builds the activity, the main
	 * thread, where the load and the view calls belong.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_COMPLETE:
				initPowerCutInfos();
				// The spinner stops as soon as the reload starts; the loading dialog shown by
				// initPowerCutInfos covers the wait.
				mSwipeLayout.setRefreshing(false);
				break;

			}
		}

	};

	@Override
	public void onRefresh() {
		// Refresh posts a message rather than calling the load directly, so the reload runs from
		// the handler.
		mHandler.sendEmptyMessage(REFRESH_COMPLETE);
	}
}

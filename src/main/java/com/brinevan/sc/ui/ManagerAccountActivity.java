/*
 * Shows the bound users of the logged-in account in a pull-to-refresh list and lets the user
 * unbind one of them. On create the views are built and the list is loaded from interface I0111 on
 * a background task. The response is stored in baseEntity and parsed on the UI thread by
 * dealRespData. A long press on an eligible row asks for confirmation, then calls I0105 for that
 * row's YHBH, and a success reloads the list. Pull-to-refresh and a return from the bind screen
 * both reload the list through mHandler.
 */
package com.brinevan.sc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.DLZHReqEntity;
import com.brinevan.sc.entity.request.Req0105Entity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.ManagerAccountRespEntity;
import com.brinevan.sc.ui.adapter.ManagerAccountAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.LogUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class ManagerAccountActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private Context mContext = this;
	private TextView tvTitle;
	private ImageView btn_back;
	private Button mBtnBindMore;
	private SwipeRefreshLayout mSwipeLayout;
	private ListView mListView;
	private LinearLayout llBindLayout;
	private List<ManagerAccountRespEntity> mMAEntitys;
	private ManagerAccountAdapter mAdapter;
	/**
	 * Message code that onRefresh posts to mHandler to trigger a reload.
	 */
	private static final int REFRESH_COMPLETE = 0X110;
	private final int tvTitleId = R.id.tv_title_id;
	/**
	 * Written by the worker thread and read on the UI thread by dealRespData, which is posted only
	 * after the assignment.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	/**
	 * The unbind call keeps its own response pair, so it never overwrites the list response
	 * fields.
	 */
	private BaseResponseEntity base0105Entity = new BaseResponseEntity();
	private CommonInfoRespEntity mCom0105Entity = new CommonInfoRespEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_account_new);
		initViews();
		initManagerAccountInfos();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.manage_account);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mBtnBindMore = (Button) findViewById(R.id.btn_bind_more);
		mBtnBindMore.setOnClickListener(this);
		llBindLayout = (LinearLayout) findViewById(R.id.ll_bind);
		mListView = (ListView) findViewById(R.id.id_listview);
		mListView.setOnItemLongClickListener(new OnItemLongClickListenerOfManagerAccount());
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

	}

	/**
	 * Returns false, so the long press is reported as not consumed.
	 */
	class OnItemLongClickListenerOfManagerAccount implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			final ManagerAccountRespEntity objEntity = (ManagerAccountRespEntity) parent.getItemAtPosition(position);
			// Only rows whose ZTBZ is "0" can be unbound; any other value, including null, ignores
			// the press.
			if ("0".equals(objEntity.getZTBZ())) {
				dissmisAccountInfo(objEntity);
			}
			return false;
		}

	}

	/**
	 * Each call makes a new list and adapter, so a reload replaces the rows instead of appending
	 * to them. It runs on create, on refresh and after a successful unbind.
	 */
	private void initManagerAccountInfos() {
		mMAEntitys = new ArrayList<ManagerAccountRespEntity>();
		mAdapter = new ManagerAccountAdapter(mContext);
		// Both the success path and the failure path dismiss this dialog on the UI thread.
		showLoadingDialog(mContext, "", "正在加载中...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {

					DLZHReqEntity entity = new DLZHReqEntity();
					entity.setDLZH(mApp.getLoginName());
					String reqJson = JsonUtil.getReqJsonString(entity);
					LogUtil.e("请求数据---->");
					LogUtil.e("reqJson:" + reqJson);
					// A blocking network call, which is why it runs inside the background task.
					baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0111, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The response is parsed before the dialog closes, so the list is
							// filled while the dialog is still up.
							dealRespData();
							dismissLoadingDialog();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("服务器返回错误");
						}
					});
				}

			}

		});

	}

	/**
	 * If RESPONSEDATA is null, nothing changes on screen. If ITEMLIST is null or an empty string,
	 * the list is hidden with a toast. Otherwise ITEMLIST's "ITEM" value is parsed as an array,
	 * and each element becomes one ManagerAccountRespEntity row; for example, ITEM holding two
	 * objects gives two rows.
	 */
	private void dealRespData() {
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			mComEntity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0111 resp json==" + obj.toJSONString());
			// "0000" is the success reply code; any other code only shows a generic error toast.
			if (mComEntity.getREPLYCODE().equals("0000")) {
				if (mComEntity.getITEMLIST() == null || "".equals(mComEntity.getITEMLIST())) {
					mSwipeLayout.setVisibility(View.GONE);
					mApp.showToastMessage("当前没有绑定用户！");
				} else {
					JSONArray objItems = JSON.parseArray(((JSONObject) mComEntity.getITEMLIST()).getString("ITEM"));
					for (int j = 0; j < objItems.size(); j++) {
						final ManagerAccountRespEntity objTemp = JSON.parseObject(objItems.getString(j), ManagerAccountRespEntity.class);
						mMAEntitys.add(objTemp);
					}
					mAdapter.setData(mMAEntitys);
					mListView.setAdapter(mAdapter);
					mSwipeLayout.setVisibility(View.VISIBLE);
				}
			} else {
				mApp.showToastMessage("服务器返回错误");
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
		case R.id.btn_bind_more: {
			Intent intent = new Intent(mContext, BindUserInfoActivity.class);
			// Request code 0 is ignored by onActivityResult, so any return from the bind screen
			// triggers a reload.
			startActivityForResult(intent, 0);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Created during construction on the main thread, so messages are handled there. The spinner
	 * stops right after the reload starts, and the loading dialog covers the wait.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_COMPLETE:
				initManagerAccountInfos();
				mSwipeLayout.setRefreshing(false);
				break;

			}
		}
	};

	@Override
	public void onRefresh() {
		// Posting a message defers the reload to a later main-loop turn instead of running it
		// inside the refresh callback.
		mHandler.sendEmptyMessage(REFRESH_COMPLETE);
	}

	/**
	 * Only the confirm button sends the unbind request; cancel just closes the dialog.
	 */
	private void dissmisAccountInfo(final ManagerAccountRespEntity paramObj) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确认解绑吗");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				request0105InterfaceInfos(paramObj);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void request0105InterfaceInfos(final ManagerAccountRespEntity paramObj) {
		showLoadingDialog(mContext, "", "正在加载数据...", false);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					Req0105Entity entity = new Req0105Entity();
					// Only the bind flag, the login account and the selected row's YHBH carry
					// data; the other fields are sent as empty strings.
					entity.setBDBZ("C");
					entity.setBDZH(mApp.getLoginName());
					entity.setSJHM("");
					entity.setYHBH(paramObj.getYHBH());
					entity.setZJHM("");
					entity.setFWMM("");
					String reqJson = JsonUtil.getReqJsonString(entity);
					base0105Entity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0105, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							deal0105RespData();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("服务器返回错误");
						}
					});
				}

			}

		});
	}

	/**
	 * On "0000" the reload shows its own loading dialog after this one closes. A null RESPONSEDATA
	 * closes the dialog with no message.
	 */
	private void deal0105RespData() {
		JSONObject obj = (JSONObject) base0105Entity.getRESPONSEDATA();
		if (obj != null) {
			mCom0105Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			if (mCom0105Entity.getREPLYCODE().equals("0000")) {
				dismissLoadingDialog();
				initManagerAccountInfos();
			} else {
				dismissLoadingDialog();
				mApp.showToastMessage("服务器返回错误");
			}
		} else {
			dismissLoadingDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		onRefresh();
	}

}

/*
 * Shows subscription information for the logged-in account's bound users. The top of the screen is
 * a ViewPager with one page per user record from mApp, and below it is a list of subscription
 * entries for the selected user. onCreate sets up the views and then builds the pager, and
 * building the pager starts a first load for the first user. Each page change starts another load,
 * keyed by the login name and the user number shown on that page. loadDatasByKeys sends the I0202
 * query on a TaskExecutor background thread and stores the reply in the shared baseEntity field.
 * Back on the UI thread, dealResp0202Data parses the nested ITEMLIST/ITEM levels, splits entries
 * per contact method and binds them to a new SubscribeAdapter.
 */
package com.brinevan.sc.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.ElectricReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.Resp0202Entity;
import com.brinevan.sc.entity.response.Resp0202Entity1;
import com.brinevan.sc.entity.response.Resp0202Entity2;
import com.brinevan.sc.ui.adapter.SubscribeAdapter;
import com.brinevan.sc.ui.adapter.UserInfosViewPagerAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅信息
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext = this;
	/**
	 * Written by the background task in loadDatasByKeys and read on the UI thread by
	 * dealResp0202Data, so it holds only the latest reply.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	/**
	 * Replaced with a new empty list at the start of every load, so the ListView shows only the
	 * entries from the most recent reply.
	 */
	private List<Resp0202Entity> mResp0202Entitys;
	private TextView tvTitle;
	private ImageView btn_back;
	private ListView mLvSubUserInfos;
	private SubscribeAdapter mAdapter;

	private ProgressDialog mProgressDialog;
	private ViewPager mViewPager;
	private List<View> mViews;

	private List<LoginInfoRespEntity> mUserInfos;
	private TextView mYHBH;
	private TextView mYHMC;
	private TextView mYDDZ;
	
	/**
	 * Placeholder view that replaces the pager and the list when the reply carries no bound users.
	 */
	private View viewbg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		initViews();
		initViewPager();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.subscribe_info);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		mLvSubUserInfos = (ListView) findViewById(R.id.lv_subscribe_user_info);
		viewbg = findViewById(R.id.viewbg);
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		mUserInfos = new ArrayList<LoginInfoRespEntity>();
		// The list just created is replaced by mApp's list, which may be null; the loop condition
		// and the check below both allow for that.
		mUserInfos = mApp.getUserInfos();
		// Inflates one page per user and fills in its user number, name and address; a null or
		// empty list leaves the pager with no pages.
		for (int i = 0; mUserInfos != null && mUserInfos.size() > 0
				&& i < mUserInfos.size(); i++) {
			View view = mInflater.inflate(R.layout.activity_many_user_layout,
					null);
			TextView tvYHBH = (TextView) view.findViewById(R.id.ele_code_id);
			TextView tvYHMC = (TextView) view.findViewById(R.id.name_id);
			TextView tvYDDZ = (TextView) view.findViewById(R.id.address_id);
			tvYHBH.setText(mUserInfos.get(i).getYHBH());
			tvYHMC.setText(mUserInfos.get(i).getYHMC());
			tvYDDZ.setText(mUserInfos.get(i).getYDDZ());
			mViews.add(view);
		}
		mViewPager.setAdapter(new UserInfosViewPagerAdapter(mViews));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		//The default load query information
		String initDLZH = mApp.getLoginName();
		String initYHBH = "";
		if(mUserInfos != null && mUserInfos.size() > 0) {
			initYHBH = mUserInfos.get(0).getYHBH();
		}
		
		loadDatasByKeys(initDLZH, initYHBH);
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Reads the user number back from the selected page's own TextView, so the query key
			// matches what that page displays.
			TextView tvYHBH = (TextView) mViews.get(arg0)
					.findViewById(R.id.ele_code_id);
			String DLZH = mApp.getLoginName();
			String YHBH = tvYHBH.getText().toString();
			loadDatasByKeys(DLZH, YHBH);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}
	
	private void loadDatasByKeys(String dlzh, String yhbh) {
		// A fresh list and adapter are made per call; the previous adapter stays bound to the
		// ListView until dealResp0202Data binds this one.
		mResp0202Entitys = new ArrayList<Resp0202Entity>();
		String DLZH = dlzh;
		String YHBH = yhbh;
		mAdapter = new SubscribeAdapter(mContext);
		// The dialog is shown before the task starts, and the success path and the exception path
		// each dismiss it on the UI thread.
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {

			@Override
			public void run() {
				try {
					ElectricReqEntity mElectricReqEntity = new ElectricReqEntity();
					mElectricReqEntity.setDLZH(DLZH);
					mElectricReqEntity.setYHBH(YHBH);
					String reqJson = JsonUtil.getReqJsonString(mElectricReqEntity);
					// Stored in a field so that the UI-thread runnable below can read the reply.
					baseEntity = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0202, reqJson);

					// 在UI线程更新界面
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The reply is parsed and bound before the dialog is dismissed.
							dealResp0202Data();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					// Reached by any exception while building or sending the request, including a
					// failed cast of the reply; baseEntity then keeps its earlier value and only a
					// toast is shown.
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissLoadingDialog();
							mApp.showToastMessage("加载数据失败");
						}
					});
				}
			}
		});
	}

	private void dealResp0202Data() {
		// --------0202响应报文解析-----------
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			mComEntity = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			Logger.d("0201 resp json==" + obj.toJSONString());

			// Only REPLYCODE "0000" leads into parsing; any other code shows ERRMSG as a toast and
			// binds the empty list.
			if (mComEntity.getREPLYCODE().equals("0000")) {
				// A null or empty-string ITEMLIST means no bound users, so the placeholder takes
				// the place of the pager and the list.
				if(mComEntity.getITEMLIST() == null || "".equals(mComEntity.getITEMLIST()) ) {
					viewbg.setVisibility(View.VISIBLE);
					mViewPager.setVisibility(View.GONE);
					mLvSubUserInfos.setVisibility(View.GONE);
					mApp.showToastMessage("当前没有绑定用户！");
				} else {
					JSONObject objITEMLIST = (JSONObject) mComEntity.getITEMLIST();
					// 创建json数组对象
					JSONArray objItems = JSON.parseArray(objITEMLIST
							.getString("ITEM"));
					for (int i = 0; i < objItems.size(); i++) {
						Resp0202Entity objTemp = JSON.parseObject(objItems
								.getString(i), Resp0202Entity.class);

						// An empty-string ITEMLIST at this level means there are no second-level
						// items, and the else branch gives the entity an empty list.
						if (objTemp != null
								&& !"".equals(objTemp.getITEMLIST())) {

							JSONObject objITEMLIST1 = (JSONObject) objTemp.getITEMLIST();
							// 创建json数组对象
							JSONArray objItems1 = JSON.parseArray(objITEMLIST1
									.getString("ITEM"));
							List<Resp0202Entity1> m0202Entity1s = new ArrayList<Resp0202Entity1>();
							for (int j = 0; j < objItems1.size(); j++) {
								Resp0202Entity1 objTemp1 = JSON.parseObject(
										objItems1.getString(j),
										Resp0202Entity1.class);

								if (objTemp1 != null) {
									// The second-level entity is added before its ITEMLIST is
									// checked, so an entry with an empty-string ITEMLIST is kept
									// without third-level children.
									m0202Entity1s.add(objTemp1);
									if ("".equals(objTemp1.getITEMLIST())) {
										continue;
									}
									JSONObject objITEMLIST2 = (JSONObject) objTemp1
											.getITEMLIST();
									// 创建json数组对象
									JSONArray objItems2 = JSON
											.parseArray(objITEMLIST2
													.getString("ITEM"));
									List<Resp0202Entity2> m0202Entity2s = new ArrayList<Resp0202Entity2>();
									for (int k = 0; k < objItems2.size(); k++) {
										Resp0202Entity2 objTemp2 = JSON
												.parseObject(
														objItems2.getString(k),
														Resp0202Entity2.class);
										if (objTemp2 != null) {
											m0202Entity2s.add(objTemp2);
										}
										// The same list object is set on every pass, so after the
										// loop objTemp1 holds all parsed third-level items; with
										// an empty array it is never set.
										objTemp1.setmResp0202Entity2(m0202Entity2s);
									}
								}
							}
							objTemp.setmResp0202Entity1(m0202Entity1s);
						} else {
							objTemp
									.setmResp0202Entity1(new ArrayList<Resp0202Entity1>());
						}
						// Expands the item into one copy per contact method, so three methods give
						// three rows; an item with no methods adds none.
						List<Resp0202Entity> contactPeopleList = getContactPeople(objTemp);
						mResp0202Entitys.addAll(contactPeopleList);
					}
					viewbg.setVisibility(View.GONE);
					mViewPager.setVisibility(View.VISIBLE);
					mLvSubUserInfos.setVisibility(View.VISIBLE);
				}
			} else {
				mApp.showToastMessage(mComEntity.getERRMSG());
			}
		}
		// Runs on every path through this method, so the ListView always shows the current
		// mResp0202Entitys, even when it is empty.
		mAdapter.setData(mResp0202Entitys);
		mLvSubUserInfos.setAdapter(mAdapter);
	}

	/**
	 * 一个大对象下多个联系人联系方式，把他们分开
	 */
	public List<Resp0202Entity> getContactPeople(Resp0202Entity objTemp) {
		// Clones objTemp once per element of its first-level list and gives each clone a
		// one-element list holding that element; for example, methods [A, B] yield two entities
		// holding [A] and [B]. A null list yields an empty result.
		List<Resp0202Entity> list = new ArrayList<Resp0202Entity>();
		List<Resp0202Entity1> contactMethodList = objTemp.getmResp0202Entity1();
		Resp0202Entity temp;
		Resp0202Entity1 contactMeod;
		for (int i = 0; contactMethodList != null && i < contactMethodList.size(); i++) {
			contactMeod = contactMethodList.get(i);
			try {
				temp = (Resp0202Entity) objTemp.clone();
				List<Resp0202Entity1> tempList = new ArrayList<Resp0202Entity1>();
				tempList.add(contactMeod);
				temp.setmResp0202Entity1(tempList);
				list.add(temp);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			// Plays a slide-out animation after leaving the screen.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}
}

/*
 * Shows the current year's electricity bills for each user bound to the logged-in account. Each
 * user gets one swipeable ViewPager page, and the bill list sits below the pager. On creation the
 * pages are built from the application's user list and the first user's bills are requested. Each
 * page change clears the rows and requests the bills of the user on that page. Requests run on
 * TaskExecutor's worker thread and come back on the UI thread, where a sequence number drops
 * replies that a newer request has replaced. Tapping a row opens PowerBillDetailActivity for that
 * bill.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.PowerBillReqEntity1;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.entity.response.PowerBillRespEntity1;
import com.brinevan.sc.ui.adapter.PowerBillNewAdapter;
import com.brinevan.sc.ui.adapter.UserInfosViewPagerAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PowerBillNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * The activity itself, used as the context for the adapter, the loading dialog and the detail
	 * intent.
	 */
	private Context mContext = this;
	
	private ImageView btn_back;
	private TextView tvTitle;
	
	private TextView tvTip;
	private ListView mListView;
	private PowerBillNewAdapter mAdapter;
	
	private ViewPager mViewPager;
	private List<View> mViews;
	private TextView mYHBH;
	private TextView mYHMC;
	private TextView mYDDZ;
	/**
	 * Users bound to the login, in pager order: page i is inflated from the entry at index i.
	 */
	private List<LoginInfoRespEntity> mUserInfos;
	
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	
	/**
	 * Rows bound to the list; dealRespData only appends, so it must be cleared before another
	 * user's bills are loaded.
	 */
	private List<PowerBillRespEntity1> mPBEntitys = new ArrayList<PowerBillRespEntity1>();
	
	/**
	 * Raised by every loadDatasByKeys call; a reply is applied only while its captured number
	 * still equals this field, so only the newest request reaches the screen.
	 */
	private int mRequestSeq = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power_bill_new);
		initViews();
		initViewPager();
	}

	private void initViews(){
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.my_use_ele_info);
		
		btn_back = (ImageView) findViewById(R.id.btn_back);
		
		btn_back.setOnClickListener(this);
		
		tvTip = (TextView) findViewById(R.id.tv_year_tip);
		// Date.getYear counts years from 1900, so 1900 is added to get the calendar year shown in
		// the tip.
		int curYear = new Date().getYear();
		curYear += 1900;
		tvTip.setText(curYear+"年电费账单");
		
		mListView = (ListView) findViewById(R.id.id_listview);
		mListView.setOnItemClickListener(this);
	}
	
	private void initViewPager(){
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
	
		mUserInfos = new ArrayList<LoginInfoRespEntity>();
		// The empty list created just above is replaced by the application's list, which may be
		// null; the loop condition and the check below both guard that case.
		mUserInfos = mApp.getUserInfos();
		for (int i = 0; mUserInfos != null && i < mUserInfos.size(); i++) {
			View view = mInflater.inflate(R.layout.activity_many_user_layout, null);
			TextView tvYHBH = (TextView)view.findViewById(R.id.ele_code_id);
			TextView tvYHMC = (TextView)view.findViewById(R.id.name_id);
			TextView tvYDDZ = (TextView)view.findViewById(R.id.address_id);
			
			tvYHBH.setText(mUserInfos.get(i).getYHBH());
			tvYHMC.setText(mUserInfos.get(i).getYHMC());
			tvYDDZ.setText(mUserInfos.get(i).getYDDZ());
			
			mViews.add(view);
		}
		
		mViewPager.setAdapter(new UserInfosViewPagerAdapter(mViews));
		
		mViewPager.setCurrentItem(0);
		
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// 当前界面刚加载的时候要请求第一个用户的数据，切换用户的时候请求切换到的用户的数据
		if(mUserInfos != null && !mUserInfos.isEmpty()){
			String initDLZH = mApp.getLoginName();
			String initYHBH = mUserInfos.get(0).getYHBH();
			loadDatasByKeys(initDLZH, initYHBH);
		}else{
			mApp.showToastMessage("当前没有绑定用户");
		}
	}
	
	private void loadDatasByKeys(String dlzh, String yhbh){
		// A new adapter is made per request, and the UI callbacks read this field, so they always
		// rebind whichever adapter the newest call created.
		mAdapter = new PowerBillNewAdapter(mContext);
		final String DLZH = dlzh;
		final String YHBH = yhbh;
		// Example: the first page's load takes seq 1, and a swipe to page 2 takes seq 2 before
		// reply 1 arrives; reply 1 then fails the seq check and is dropped, so the dialog is
		// dismissed by reply 2.
		final int seq = ++mRequestSeq;
		// 开启线程请求云数据
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				try {
					PowerBillReqEntity1 entity = new PowerBillReqEntity1();
					entity.setDLZH(DLZH);// 前置请求参数时传入
					entity.setYHBH(YHBH);// 前置请求参数时要传入
					entity.setKSYF("");
					entity.setJZYF("");
					
					String reqJson  = JsonUtil.getReqJsonString(entity);
					// Blocking call on the worker thread; a failed cast or any other exception
					// goes to the catch below.
					final BaseResponseEntity resp = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0304, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(seq == mRequestSeq){
								// The response is stored only on the UI thread and only for the
								// current request, because dealRespData reads it from this field.
								baseEntity = resp;
								dealRespData();
								dismissLoadingDialog();
							}
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(seq == mRequestSeq){
								// On failure the list is rebound to whatever mPBEntitys holds,
								// which is empty after a page change because onPageSelected
								// cleared it.
								mAdapter.setData(mPBEntitys);
								mListView.setAdapter(mAdapter);
								dismissLoadingDialog();
							}
						}
					});
				}
			}
		});
		
	}
	
	private void dealRespData(){
		// A null RESPONSEDATA leaves the list untouched and shows no message.
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if(obj != null){
			mComEntity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0304 resp json=="+obj.toJSONString());
			// "0000" is treated as success; any other reply code shows the returned ERRMSG as a
			// toast.
			if(mComEntity != null && mComEntity.getREPLYCODE().equals("0000")){
				// Only a JSONObject ITEMLIST carries an ITEM array of bills; any other value is
				// taken as no bills and empties the rows.
				if(mComEntity.getITEMLIST() instanceof JSONObject){
					
					JSONArray objItems = JSON.parseArray(((JSONObject)mComEntity.getITEMLIST()).getString("ITEM"));
					
					for (int i = 0; objItems != null && i < objItems.size(); i++) {
						PowerBillRespEntity1 objTemp = JSON.parseObject(objItems.getString(i), PowerBillRespEntity1.class);
						// Elements that parse to null are skipped rather than added as empty rows.
						if(objTemp != null){
							mPBEntitys.add(objTemp);
						}
					}
					
				}else{
					mPBEntitys.clear();
				}
				
				mAdapter.setData(mPBEntitys);
				mListView.setAdapter(mAdapter);
				
			}else{
				if(mComEntity != null){
					mApp.showToastMessage(mComEntity.getERRMSG());
				}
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
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter was filled from mPBEntitys, so the position maps to the tapped bill.
		PowerBillRespEntity1 objEntity = mAdapter.getItem(position);
		Intent intent = new Intent();
		intent.setClass(mContext, PowerBillDetailActivity.class);
		// The detail screen receives the user number, DFYF under the key "year", and JLD.
		intent.putExtra("yhbh", objEntity.getYHBH());
		intent.putExtra("year", objEntity.getDFYF());
		intent.putExtra("jld", objEntity.getJLD());
		
		startActivity(intent);
	}
	
/**
 * Reloads the bill list whenever another user page is selected; only onPageSelected does any work.
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// The user number is read back from the ele_code_id text of the view found under the
			// page position, not from mUserInfos.
			TextView tvYHBH2 = (TextView)mViewPager.findViewById(position).findViewById(R.id.ele_code_id);
			// Cleared first because dealRespData appends, and otherwise the previous user's bills
			// would stay in the list.
			mPBEntitys.clear();
			loadDatasByKeys(mApp.getLoginName(), tvYHBH2.getText().toString());
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}
	
	
}

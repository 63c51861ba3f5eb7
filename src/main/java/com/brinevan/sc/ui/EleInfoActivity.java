/*
 * Shows the electricity account details for each user account bound to the login, one ViewPager
 * page per account. The first account is loaded on start, and selecting a page loads the account
 * whose number is shown on that page. loadDatasByKeys runs query I0201 on a background task and
 * posts the result back to the UI thread. A sequence counter discards replies from loads that a
 * newer load has replaced. dealRespData unpacks the reply's item list into ElectricRespEntity
 * objects, and initPageValues copies each one into the detail text views.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.ElectricReqEntity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.ElectricRespEntity;
import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brinevan.sc.ui.adapter.UserInfosViewPagerAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电信息
 */
public class EleInfoActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext = this;

	/**
	 * The last accepted reply. It is written only on the UI thread, by the newest load, and is
	 * then read by dealRespData.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	private ElectricRespEntity mElecRespEntity = new ElectricRespEntity();
	/**
	 * Raised on the UI thread by each load. A reply is applied only if its captured number still
	 * equals this value.
	 */
	private int mLoadSeq;

	private ViewPager mViewPager;
	private List<View> mViews;
	private List<LoginInfoRespEntity> mUserInfos;
	private TextView tvTitle;
	private ImageView btn_back;
	private View viewbg;
	private ScrollView detailScrol;

	private TextView tvSendAddress;
	private TextView tvArea;
	private TextView tvCapacity;
	private TextView tvContactPerson;
	private TextView tvPhone;
	private TextView tvType;
	private TextView tvProperties;
	private TextView tvLevel;
	private TextView tvStatus;
	private TextView tvPayType;
	private TextView tvVoileType;
	private TextView tvPayName;
	private TextView tvPayAccount;
	private TextView tvBank;
	private TextView tvCurMoney;
	private TextView yearTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ele_info);
		initViews();
		initViewPager();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.use_ele);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		viewbg = findViewById(R.id.viewbg);
		detailScrol = (ScrollView) findViewById(R.id.detail_scrol);

		tvSendAddress = (TextView) findViewById(R.id.tv_send_address);
		tvArea = (TextView) findViewById(R.id.tv_area);
		tvCapacity = (TextView) findViewById(R.id.tv_capacity);
		tvContactPerson = (TextView) findViewById(R.id.tv_contact_person);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvProperties = (TextView) findViewById(R.id.tv_properties);
		tvLevel = (TextView) findViewById(R.id.tv_level);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		tvPayType = (TextView) findViewById(R.id.tv_pay_type);
		tvVoileType = (TextView) findViewById(R.id.tv_invoie_type);
		tvPayName = (TextView) findViewById(R.id.tv_pay_name);
		tvPayAccount = (TextView) findViewById(R.id.tv_pay_account);
		tvBank = (TextView) findViewById(R.id.tv_bank);
		tvCurMoney = (TextView) findViewById(R.id.tv_cur_money);
		yearTxt = (TextView) findViewById(R.id.eleinfo_year_txt);

	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		mUserInfos = new ArrayList<LoginInfoRespEntity>();
		// The app's list may be null or empty. In that case the loop adds no pages and the first
		// load is made with an empty user number.
		mUserInfos = mApp.getUserInfos();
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
		// The first page's data is loaded by the explicit call below, not through this listener.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		final String initDLZH = mApp.getLoginName();
		String initYHBH = "";
		if (mUserInfos != null && mUserInfos.size() > 0)
			initYHBH = mUserInfos.get(0).getYHBH();
		loadDatasByKeys(initDLZH, initYHBH);
	}

	private void loadDatasByKeys(final String dlzh, final String yhbh) {
		final String DLZH = dlzh;
		final String YHBH = yhbh;
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		// Example: loading page 0 takes seq 1, and swiping to page 1 takes seq 2. When seq 1's
		// reply arrives late, 1 != 2, so it is dropped and only seq 2's reply fills the views and
		// closes the dialog.
		final int seq = ++mLoadSeq;
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					ElectricReqEntity entity = new ElectricReqEntity();
					entity.setDLZH(DLZH);
					entity.setYHBH(YHBH);
					String reqJson = JsonUtil.getReqJsonString(entity);

					// The result is stored in baseEntity on the UI thread after the post below,
					// only for the latest load, and read there by dealRespData.
					final BaseResponseEntity result = (BaseResponseEntity) mApp.getRequestManager()
							.queryInfos(InterfaceConfig.I0201, reqJson);

					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							if (seq != mLoadSeq)
								return;
							baseEntity = result;
							dealRespData();
							dismissLoadingDialog();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							// Failures from superseded loads are ignored as well, so a stale error
							// never hides the newest load's dialog or shows a toast.
							if (seq != mLoadSeq)
								return;
							dismissLoadingDialog();
							mApp.showToastMessage(R.string.error_msg);
						}
					});
				}
			}
		});
	}

	/**
	 * Does nothing when the reply has no data object. Any reply code other than "0000" shows the
	 * generic error. A non-empty item list reveals the pager and details, and an empty one hides
	 * them behind the background view with a no-bound-user toast.
	 */
	private void dealRespData() {
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj != null) {
			mComEntity = JSON.parseObject(obj.toJSONString(),
					CommonInfoRespEntity.class);
			if (mComEntity.getREPLYCODE().equals("0000")) {
				if (mComEntity.getITEMLIST() != null
						&& !"".equals(mComEntity.getITEMLIST())) {
					JSONArray objItems = JSON
							.parseArray(((JSONObject) mComEntity.getITEMLIST())
									.getString("ITEM"));
					// Every item writes to the same text views, so with several items the last
					// one's values remain on screen.
					for (int i = 0; objItems != null && i < objItems.size(); i++) {
						ElectricRespEntity objTemp = JSON.parseObject(
								objItems.getString(i), ElectricRespEntity.class);
						if (objTemp != null) {
							initPageValues(objTemp);
						}
					}
					mViewPager.setVisibility(View.VISIBLE);
					viewbg.setVisibility(View.GONE);
					detailScrol.setVisibility(View.VISIBLE);
				} else {
					mViewPager.setVisibility(View.GONE);
					viewbg.setVisibility(View.VISIBLE);
					detailScrol.setVisibility(View.GONE);
					mApp.showToastMessage("当前没有绑定用户！");
				}
			} else {
				mApp.showToastMessage(R.string.error_msg);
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
		}
	}

	private void initPageValues(ElectricRespEntity paramEntity) {
		tvContactPerson.setText(paramEntity.getLXR());
		tvPhone.setText(paramEntity.getSJH());
		tvSendAddress.setText(paramEntity.getYDDZ());
		tvArea.setText(paramEntity.getSSQY());
		tvCapacity.setText(paramEntity.getBZRL() + "kW");
		// The type view is updated only when a type is present. Otherwise the value from the
		// previous load stays.
		if (Utils.isNotNull(paramEntity.getYDLB()))
			tvType.setText(paramEntity.getYDLB());
		tvProperties.setText(paramEntity.getYDXZ());
		tvLevel.setText(paramEntity.getDYDJ());
		tvStatus.setText(paramEntity.getKHZT());
		tvPayType.setText(paramEntity.getJLFS());
		tvVoileType.setText(paramEntity.getFPLX());
		tvPayName.setText(paramEntity.getKHMC());
		tvPayAccount.setText(paramEntity.getYHZH());
		tvBank.setText(paramEntity.getKHYH());
		tvCurMoney.setText(paramEntity.getDQDF());
		yearTxt.setText(parseYear(paramEntity.getDFYF()));
	}

	/**
	 * Formats the first four characters as a year and characters five and six as a month. For
	 * example, "123456" gives "1234年56月", "1234" gives "1234年", and "123" gives an empty string.
	 */
	public String parseYear(String year) {
		if (Utils.isNull(year))
			return "";
		StringBuilder date = new StringBuilder();
		if (year.length() >= 4) {
			date.append(year.substring(0, 4)).append("年");
			if (year.length() >= 6) {
				date.append(year.substring(4, 6)).append("月");
			}
		}
		return date.toString();

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// 取所选页对应的用户编号
			TextView tvYhbh = (TextView) mViews.get(arg0)
					.findViewById(R.id.ele_code_id);
			loadDatasByKeys(mApp.getLoginName(), tvYhbh.getText().toString());
		}

	}

}

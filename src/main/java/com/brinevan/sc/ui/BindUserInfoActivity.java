/*
 * Binding screen with two swipeable pages: page 1 takes a phone number, a card tail or ID number
 * and a user number, and page 2 takes a user number and a phone. Radio buttons and the ViewPager
 * mirror each other. The pages are inflated once in initViews and handed to ComViewPagerAdapter
 * through getPage, so initViews must run before initViewPager. Each request is built on a
 * TaskExecutor worker, sent through the application's request manager as interface 0104 or 0105,
 * and stored in a response field; a deal method then parses it on the UI thread.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0104Entity;
import com.brinevan.sc.entity.request.Req0105Entity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.Resp0104Entity;
import com.brinevan.sc.ui.adapter.BindUserInfoAdapter;
import com.brinevan.sc.ui.adapter.ComViewPagerAdapter;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class BindUserInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ComViewPagerAdapter.GetPageListener, View.OnClickListener {
	private Context mContext = this;

	private TextView tvTitle;
	private ImageView btn_back;
	/**
	 * Must match the cases in getPage; any page index beyond 1 would be handed null.
	 */
	private static final int VIEW_PAGE_COUNT = 2;

	private RadioButton mRbSJH;
	private RadioButton mRbYHBH;
	private ViewPager mViewPager;
	private View mPage1; // 手机号+（银行卡号或居民身份证号）
	private View mPage2; // 用户编号和手机号

	// 页面1的控件
	private EditText mEtCertNo; // 银行卡号或居民身份证号码
	private EditText mEtPhone1; // 手机号码，页面上的控件
	/**
	 * User number field on page 1; both queryBindUserInfosbyPhone and bind require it, but only
	 * bind sends it.
	 */
	private EditText consEdit;
	private Button mBtnQuery;
	private ListView mLvBindMore;
	private BindUserInfoAdapter mAdapter;
	// 页面2的控件
	private EditText mEtYHBH; // 用户编号
	private EditText mEtPhone2; // 手机号码，页面上的控件
	private Button mBtnBind;
	private EditText serviceNoEdit;

	// 0104返回的内容，放到实体类里
	private List<Resp0104Entity> mResp0104Entitys;
	/**
	 * Worker threads overwrite these response fields and the deal methods then read them on the UI
	 * thread; the page-2 path has its own pair, so deal0105RespData never reads its reply.
	 */
	private BaseResponseEntity base0104Entity = new BaseResponseEntity();
	private CommonInfoRespEntity mCom0104Entity = new CommonInfoRespEntity();
	// 0105返回的内容
	private BaseResponseEntity base0105Entity = new BaseResponseEntity();
	private CommonInfoRespEntity mCom0105Entity = new CommonInfoRespEntity();
	// 按用户编号绑定时0105返回的内容
	private BaseResponseEntity base0105Entity2 = new BaseResponseEntity();
	private CommonInfoRespEntity mCom0105Entity2 = new CommonInfoRespEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_userinfo);
		initViews();
		initViewPager();
		initRadioButtons();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.bind_user_info);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		// Inflated with no parent so the pager can attach them; getPage returns these same two
		// instances every time.
		mPage1 = LayoutInflater.from(mContext).inflate(R.layout.activity_bind_userinfo_page1, null);
		mPage2 = LayoutInflater.from(mContext).inflate(R.layout.activity_bind_userinfo_page2, null);
		// 页面1的控件
		mEtPhone1 = (EditText) mPage1.findViewById(R.id.et_bind_phone);
		mEtCertNo = (EditText) mPage1.findViewById(R.id.et_bind_cert_no);
		consEdit = (EditText) mPage1.findViewById(R.id.bind_user_cons_edit);
		serviceNoEdit = (EditText) mPage1.findViewById(R.id.bind_service_no_edit);
		mBtnQuery = (Button) mPage1.findViewById(R.id.btn_query);
		mBtnQuery.setOnClickListener(this);
		mLvBindMore = (ListView) mPage1.findViewById(R.id.lv_bind_more);
		mLvBindMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// 点击列表项
				Resp0104Entity obj0104Entity = (Resp0104Entity) mAdapter.getItem(position);
				request0105InterfaceInfos(obj0104Entity);
			}
		});

		// 页面2的控件
		mEtYHBH = (EditText) mPage2.findViewById(R.id.et_bind_yhbh);
		mEtPhone2 = (EditText) mPage2.findViewById(R.id.et_bind_phone2);
		mBtnBind = (Button) mPage2.findViewById(R.id.btn_bind);
		mBtnBind.setOnClickListener(this);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mViewPager.setOnPageChangeListener(this);
		// The adapter obtains each page by calling back getPage on this activity.
		mViewPager.setAdapter(new ComViewPagerAdapter(VIEW_PAGE_COUNT, this));
	}

	/**
	 * 初始化RadioButton并关联到不同的界面
	 */
	private void initRadioButtons() {
		mRbSJH = (RadioButton) findViewById(R.id.rbSJH);
		mRbSJH.setOnClickListener(this);
		// Page 0 is shown first, so its button starts checked.
		mRbSJH.setChecked(true);
		mRbYHBH = (RadioButton) findViewById(R.id.rbYHBH);
		mRbYHBH.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 关联RadioButton点击事件
		case R.id.rbSJH:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.rbYHBH:
			mViewPager.setCurrentItem(1);
			break;

		// 按钮点击事件
		case R.id.btn_query: // 页面1中的查询按钮
			// The query button runs bind(), which sends 0105 directly rather than the 0104 lookup.
			bind();
			break;
		case R.id.btn_bind: // 页面2中绑定按钮点击事件
			bindUserInfobyYHBH();
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	// Viewpager相关点击事件
	public void onPageScrollStateChanged(int arg0) {
		// Syncs the radio buttons only once a swipe settles. Example: a swipe from page 0 to page
		// 1 ends at SCROLL_STATE_IDLE with getCurrentItem() == 1, so rbYHBH gets checked; the
		// isChecked guards skip redundant updates, and taps on the buttons go through onClick
		// instead.
		switch (arg0) {
		case ViewPager.SCROLL_STATE_IDLE:
			// 当界面完全滑动停止时，切换RadioButton选中状态
			switch (mViewPager.getCurrentItem()) {
			case 0:
				if (!mRbSJH.isChecked()) {
					mRbSJH.setChecked(true);
				}
				break;
			case 1:
				if (!mRbYHBH.isChecked()) {
					mRbYHBH.setChecked(true);
				}
				break;
			default:
				break;
			}
			break;
		}

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int arg0) {
	}

	// 从ViewPagerAdapter中获取某个View时由系统自动调用
	public View getPage(int position) {
		// Positions other than 0 and 1 yield null.
		View view = null;

		switch (position) {
		case 0:
			view = mPage1;
			break;
		case 1:
			view = mPage2;
			break;
		default:
			break;
		}

		return view;
	}

	/**
	 * 根据手机号码加载绑定用户信息 发送0104接口
	 */
	private void queryBindUserInfosbyPhone() {
		final String phone1 = mEtPhone1.getText().toString();
		final String bankno = mEtCertNo.getText().toString();

		// An empty phone or card/ID field gets the same phone prompt; the user number check
		// follows even though this request never carries it.
		if ("".equals(phone1) || "".equals(bankno)) {
			mApp.showToastMessage("请输入手机号码"); // 手机号码不能为空
			return;
		}

		if (Utils.isNull(consEdit.getText().toString())) {
			mApp.showToastMessage("请输入用户编号");
			return;
		}

		showLoadingDialog(mContext, "", "正在查询数据", false);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				try {
					Req0104Entity entity = new Req0104Entity();
					entity.setSJHM(phone1);
					// 6位视为银行卡后六位，否则视为身份证号
					if (bankno.length() == 6) {
						entity.setCXFS("QUERY_MOBILE_ACCT");
						entity.setYZM1(bankno);
						entity.setYZM2("");
					} else {
						entity.setCXFS("QUERY_MOBILE_ID");
						entity.setYZM1("");
						entity.setYZM2(bankno);
					}
					// YZH carries the login name; YZHLX and YZHMM are sent empty.
					entity.setYZH(mApp.getLoginName());
					entity.setYZHLX("");
					entity.setYZHMM("");

					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0104 req json == " + reqJson);
					// The reply is parked in base0104Entity, and the UI-thread task reads it from
					// there.
					base0104Entity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0104, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							deal0104RespData();

							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					dismissLoadingDialog();
				}
			}
		});
	}

	/**
	 * 处理0104返回内容
	 */
	private void deal0104RespData() {
		// A fresh list on every reply; on success it replaces the adapter contents, so an empty
		// ITEMLIST clears the shown rows.
		mResp0104Entitys = new ArrayList<Resp0104Entity>();
		JSONObject obj = (JSONObject) base0104Entity.getRESPONSEDATA();
		if (obj != null) {
			// Round-trips the raw JSONObject through a string so fastjson can bind it to
			// CommonInfoRespEntity.
			mCom0104Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0104 resp json==" + obj.toJSONString());
			if (mCom0104Entity.getREPLYCODE().equals("0000")) { // 0000为后台接口返回值判断，当为此值时正常
				dismissLoadingDialog();

				if (mCom0104Entity.getITEMLIST() != null && !"".equals(mCom0104Entity.getITEMLIST())) {
					// ITEMLIST is expected to be an object whose ITEM field holds an array; each
					// element is parsed into a Resp0104Entity, so two elements give two list rows.
					JSONObject objItem1 = (JSONObject) mCom0104Entity.getITEMLIST();
					JSONArray objItems = JSON.parseArray(objItem1.getString("ITEM"));
					for (int i = 0; i < objItems.size(); i++) {
						Resp0104Entity objTemp = JSON.parseObject(objItems.getString(i), Resp0104Entity.class);
						mResp0104Entitys.add(objTemp);
					}
				}
				// A new adapter is set each time, so on success the list shows exactly this
				// reply's rows.
				mAdapter = new BindUserInfoAdapter(mContext);
				mAdapter.setData(mResp0104Entitys);
				mLvBindMore.setAdapter(mAdapter);
			} else { // 不成功
				dismissLoadingDialog();
				// The error text comes from the raw response object, with a generic message when
				// ERRMSG is missing or empty.
				if (obj.getString("ERRMSG") != null && !"".equals(obj.getString("ERRMSG"))) {
					mApp.showToastMessage(obj.getString("ERRMSG"));
				} else {
					mApp.showToastMessage("服务器返回错误");
				}
			}
		} else {
			// A reply without RESPONSEDATA closes the dialog and shows nothing.
			dismissLoadingDialog();
		}
	}

	/**
	 * 发送0105接口绑定
	 * 
	 * @param paramObj
	 */
	private void request0105InterfaceInfos(final Resp0104Entity paramObj) {

		final String phone1 = mEtPhone1.getText().toString();
		final String bankno = mEtCertNo.getText().toString();
		// Tapping a list item requires the page-1 phone and card/ID fields to be filled in. The
		// request then carries the bind flag, login account, phone and the tapped user's number.
		if ("".equals(phone1) || "".equals(bankno)) {
			mApp.showToastMessage("请输入手机号和身份证/代扣银行卡后六位"); // 手机号码不能为空
			return;
		}

		showLoadingDialog(mContext, "", "正在加载数据...", false);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				try {
					Req0105Entity entity = new Req0105Entity();
					entity.setBDBZ("B"); // B为绑定
					entity.setBDZH(mApp.getLoginName()); // 登录账号
					entity.setSJHM(phone1); // 手机号码
					// The tapped row supplies only YDBH, which is sent as YHBH; the phone still
					// comes from the page-1 field.
					entity.setYHBH(paramObj.getYDBH()); // 用电编号
					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0105 req json == " + reqJson);
					base0105Entity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0105, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							// deal0105RespData may finish the activity; the dialog is dismissed
							// right after it returns.
							deal0105RespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							mApp.showToastMessage("绑定失败");
							dismissLoadingDialog();
						}
					});
				}

			}
		});
	}

	/**
	 * 根据手机号码和用户编号绑定
	 * 
	 */
	public void bind() {
		// 手机号码判空+正则验证
		if (Utils.isNull(mEtPhone1.getText().toString())) {
			mApp.showToastMessage("请输入手机号码");
			return;
		}
		if (!Utils.isMobileNO(mEtPhone1.getText().toString())) {
			mApp.showToastMessage("请输入正确的手机号码");
			return;
		}
		if (Utils.isNull(consEdit.getText().toString())) {
			mApp.showToastMessage("请输入用户编号");
			return;
		}

		showLoadingDialog(mContext, "", "正在加载数据...", false);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				try {
					// Unlike the list-tap path, this binds by the typed user number and does not
					// send the card/ID field; ZJHM and FWMM go out empty.
					Req0105Entity entity = new Req0105Entity();
					entity.setBDBZ("B"); // B为绑定
					entity.setBDZH(mApp.getLoginName()); // 登录账号
					entity.setSJHM(mEtPhone1.getText().toString());
					entity.setYHBH(consEdit.getText().toString());
					entity.setZJHM("");
					entity.setFWMM("");
					String reqJson = JsonUtil.getReqJsonString(entity);
					base0105Entity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0105, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							deal0105RespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							mApp.showToastMessage("绑定失败");
							dismissLoadingDialog();
						}
					});

				}
			}
		});
	}

	/**
	 * 处理0105绑定接口返回内容
	 */
	private void deal0105RespData() {

		// Success shows a toast and closes the screen. Any other reply code shows the server's
		// ERRMSG and leaves the screen open for another try, and a reply with no RESPONSEDATA
		// shows nothing. The caller closes the loading dialog.
		JSONObject obj = (JSONObject) base0105Entity.getRESPONSEDATA();
		if (obj != null) {
			mCom0105Entity = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			if (mCom0105Entity != null && mCom0105Entity.getREPLYCODE().equals("0000")) { // 0000为后台接口返回值判断，当为此值时正常
				// 绑定成功处理
				mApp.showToastMessage("绑定用户成功!");
				finish();
			} else if (mCom0105Entity != null) {
				// 接口返回报错处理
				mApp.showToastMessage(mCom0105Entity.getERRMSG());
			}
		}
	}

	/**
	 * 根据用户编号和手机号绑定
	 * 
	 */
	private void bindUserInfobyYHBH() {
		// Page-2 path: both fields must be non-empty, with no phone format check; the reply goes
		// to base0105Entity2 and its handler closes the loading dialog itself.
		final String yhbh = mEtYHBH.getText().toString();
		final String phone2 = mEtPhone2.getText().toString();
		if ("".equals(phone2) || "".equals(yhbh)) {
			mApp.showToastMessage("请输入手机号和用户编号");
			return;
		}

		showLoadingDialog(mContext, "", "正在加载数据...", false);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				try {
					Req0105Entity entity = new Req0105Entity();
					entity.setBDBZ("B");// B为绑定
					entity.setBDZH(mApp.getLoginName()); // 登录账号
					entity.setSJHM(phone2);
					entity.setYHBH(yhbh);
					String reqJson = JsonUtil.getReqJsonString(entity);
					base0105Entity2 = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0105, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							// No dismiss here because deal0105YHBHRespData closes the dialog on
							// every branch.
							deal0105YHBHRespData();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							mApp.showToastMessage("绑定失败");
							dismissLoadingDialog();
						}
					});
				}

			}
		});
	}

	/**
	 * Unlike deal0105RespData, success keeps the screen open, and failure shows a fixed message
	 * instead of the server's ERRMSG.
	 */
	private void deal0105YHBHRespData() {
		JSONObject obj = (JSONObject) base0105Entity2.getRESPONSEDATA();
		if (obj != null) {
			mCom0105Entity2 = JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0105 yhbh resp json==" + obj.toJSONString());
			if (mCom0105Entity2.getREPLYCODE().equals("0000")) { // 0000为后台接口返回值判断，当为此值时正常

				dismissLoadingDialog();
				mApp.showToastMessage("绑定用户成功!");
			} else {
				dismissLoadingDialog();
				mApp.showToastMessage("绑定用户失败!");
			}
		} else {
			dismissLoadingDialog();
		}

	}
}

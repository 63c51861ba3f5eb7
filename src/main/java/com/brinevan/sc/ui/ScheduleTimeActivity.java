/*
 * Shows a three-week calendar and lists bookable morning and afternoon time slots for the record
 * number passed in as extra "jlh", then submits a booking for the slot the user taps. onCreate
 * wires the views, fills the pager pages with dates, and starts request I0501 on a worker thread.
 * deal0501RespData parses that reply into mAllDatas plus the morning and afternoon lists for
 * mInitDate; tapping a day cell re-filters mAllDatas through changeScheduleTime. Tapping a slot
 * opens a phone-number dialog whose confirm button sends request I0503. Both requests write the
 * shared baseEntity on a worker thread and read it back on the UI thread.
 */
package com.brinevan.sc.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0501Entity;
import com.brinevan.sc.entity.request.Req0503Entity;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.CommonInfoRespEntity;
import com.brinevan.sc.entity.response.Resp0501Entity;
import com.brinevan.sc.ui.adapter.CalendarViewPagerAdapter;
import com.brinevan.sc.ui.adapter.ScheduleTimeAdapter;
import com.brinevan.sc.util.DateUtil;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 预约时间
 */
public class ScheduleTimeActivity extends BaseActivity implements OnClickListener {
	/**
	 * Number of week pages built by initViewPager, each one row of seven day cells.
	 */
	private static int WEEKS = 3;
	private Context mContext = this;
	private ImageView btn_back;
	private TextView tvTitle;
	private CalendarViewPagerAdapter mAdapter;
	private ViewPager mViewPager;
	private List<View> mViews;
	/**
	 * Today's Calendar.DAY_OF_WEEK as text in GMT+8, "1" for Sunday through "7" for Saturday; it
	 * picks which branch lays out the pager dates.
	 */
	private String mWay;

	private ListView mLvMorning;
	private ListView mLvAfternoon;
	private TextView mTvTime;

	private ScheduleTimeAdapter mMorningAdapter;
	private ScheduleTimeAdapter mAfternoonAdater;

	/**
	 * Every slot record from the I0501 reply, across all dates; changeScheduleTime filters it
	 * again on each day tap without a new request.
	 */
	private List<Resp0501Entity> mAllDatas;
	/**
	 * Slots for the shown date whose SD is one of the three morning strings; the afternoon list
	 * holds the two afternoon strings, and slots matching neither land in neither list.
	 */
	private List<Resp0501Entity> mMorningDatas;
	private List<Resp0501Entity> mAfternoonDatas;
	private TextView tvDesc;
	private Button btnOK, btnCancel;
	private EditText etPhone;
	private Dialog dialog;
	/**
	 * Shared by both requests: the worker thread stores the reply here and the UI-thread handler
	 * reads it, so a later request replaces an earlier reply.
	 */
	private BaseResponseEntity baseEntity = new BaseResponseEntity();
	private CommonInfoRespEntity mComEntity = new CommonInfoRespEntity();
	/**
	 * Record number from the launching intent, sent as CXBH in the I0501 request.
	 */
	private String mBundleJLH;
	/**
	 * Date string first shown in mTvTime; deal0501RespData compares it to each record's RQ, so it
	 * must use the same text form as RQ.
	 */
	private String mInitDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_time);
		mBundleJLH = getIntent().getExtras().getString("jlh");
		// Order matters: initViews sets mInitDate and the list views, which deal0501RespData uses
		// once the request started by initScheduleTime returns.
		initViews();
		initViewPager();
		initScheduleTime();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title_id);
		tvTitle.setText(R.string.my_order);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		mTvTime = (TextView) findViewById(R.id.tv_time);
		// Today's date as yyyy-MM-dd, passed to DateUtil with offset 1 to get the first date shown
		// and its weekday text.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String specDate = sDateFormat.format(new java.util.Date());

		String initDate = DateUtil.getSpecifiedDayAfter2(specDate, 1);
		mInitDate = initDate;
		String week_of_day = DateUtil.getWeekOfDay(specDate, 1);
		// The weekday text from DateUtil is appended after the Chinese prefix for "week", giving
		// "date  星期X".
		mTvTime.setText(initDate + "  星期" + week_of_day);

		mLvMorning = (ListView) findViewById(R.id.lvMorning);
		// Both lists open the booking dialog for the tapped record; each looks it up in its own
		// adapter.
		mLvMorning.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Resp0501Entity objClick = mMorningAdapter.getItem(position);
				showTipDialog(objClick);
			}
		});
		mLvAfternoon = (ListView) findViewById(R.id.lvAfternoon);
		mLvAfternoon.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Resp0501Entity objClick = mAfternoonAdater.getItem(position);
				showTipDialog(objClick);
			}
		});

	}

	/**
	 * Builds WEEKS pages whose seven cells, Sunday to Saturday, each show a day of month and carry
	 * the matching Calendar as their tag for onClick. Page 0 holds the current week, so cells
	 * before today get earlier dates and later pages continue seven days at a time.
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();

		Calendar c = Calendar.getInstance();
		// The weekday is read in GMT+8, so near midnight it can differ from the device's local
		// weekday.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		for (int i = 0; i < WEEKS; i++) {
			// Each page is inflated without a parent and later handed to CalendarViewPagerAdapter
			// in mViews.
			View view = mInflater.inflate(R.layout.calendar_week_layout, null);
			TextView tvZero = (TextView) view.findViewById(R.id.zero_id);
			TextView tvOne = (TextView) view.findViewById(R.id.one_id);
			TextView tvTwo = (TextView) view.findViewById(R.id.two_id);
			TextView tvThree = (TextView) view.findViewById(R.id.three_id);
			TextView tvFour = (TextView) view.findViewById(R.id.four_id);
			TextView tvFive = (TextView) view.findViewById(R.id.five_id);
			TextView tvSix = (TextView) view.findViewById(R.id.six_id);

			// Offset of the Sunday cell on page i, less the weekday shift added per branch. With
			// today a Wednesday, page 1 gets nextAfter 0, so Sunday to Tuesday are today+4 to +6
			// and Wednesday is i*7+0 = +7; page 2 gets nextAfter 7, so Sunday is +11 and Wednesday
			// +14.
			int nextAfter = (i - 1) * 7;
			// Today is Sunday, so the cells run today+i*7 through today+i*7+6 with no earlier
			// days.
			if ("1".equals(mWay)) {
				// 初始时间点：星期日++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				tvZero.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvOne.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvTwo.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvThree.setText(DateUtil.getNowDayAfter(i * 7 + 3).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 4).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 5).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 6).get(Calendar.DAY_OF_MONTH) + "");
				tvZero.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvOne.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvTwo.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvThree.setTag(DateUtil.getNowDayAfter(i * 7 + 3));
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 4));
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 5));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 6));
				// In every branch the highlighted cell is the one tagged getNowDayAfter(i*7+1),
				// the cell after today's, and it is highlighted on every page, not only page 0.
				tvOne.setSelected(true);
				tvOne.setTextColor(getResources().getColor(R.color.white));
			} else if ("2".equals(mWay)) {
				// 初始时间点：星期一++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				if (i == 0) {
					// On page 0 the cells before today's column are filled with past dates,
					// counting back from yesterday.
					tvZero.setText(DateUtil.getNowDayBefore(1).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayBefore(1));
				} else {
					// On later pages the leading cells continue from the previous page's last cell
					// via nextAfter.
					tvZero.setText(DateUtil.getNowDayAfter(nextAfter + 6).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayAfter(nextAfter + 6));
				}
				tvOne.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvTwo.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvThree.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 3).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 4).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 5).get(Calendar.DAY_OF_MONTH) + "");
				tvOne.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvTwo.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvThree.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 3));
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 4));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 5));
				tvTwo.setSelected(true);
				tvTwo.setTextColor(getResources().getColor(R.color.white));
			} else if ("3".equals(mWay)) {
				// 初始时间点：星期二++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				if (i == 0) {
					tvZero.setText(DateUtil.getNowDayBefore(2).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayBefore(1).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayBefore(2));
					tvOne.setTag(DateUtil.getNowDayBefore(1));
				} else {
					tvZero.setText(DateUtil.getNowDayAfter(nextAfter + 5).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayAfter(nextAfter + 6).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayAfter(nextAfter + 5));
					tvOne.setTag(DateUtil.getNowDayAfter(nextAfter + 6));
				}
				tvTwo.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvThree.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 3).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 4).get(Calendar.DAY_OF_MONTH) + "");
				tvTwo.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvThree.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 3));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 4));
				tvThree.setSelected(true);
				tvThree.setTextColor(getResources().getColor(R.color.white));
			} else if ("4".equals(mWay)) {
				// 初始时间点：星期三++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				if (i == 0) {
					tvZero.setText(DateUtil.getNowDayBefore(3).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayBefore(2).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayBefore(1).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayBefore(3));
					tvOne.setTag(DateUtil.getNowDayBefore(2));
					tvTwo.setTag(DateUtil.getNowDayBefore(1));
				} else {
					tvZero.setText(DateUtil.getNowDayAfter(nextAfter + 4).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayAfter(nextAfter + 5).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayAfter(nextAfter + 6).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayAfter(nextAfter + 4));
					tvOne.setTag(DateUtil.getNowDayAfter(nextAfter + 5));
					tvTwo.setTag(DateUtil.getNowDayAfter(nextAfter + 6));
				}
				tvThree.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 3).get(Calendar.DAY_OF_MONTH) + "");
				tvThree.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 3));
				tvFour.setSelected(true);
				tvFour.setTextColor(getResources().getColor(R.color.white));
			} else if ("5".equals(mWay)) {
				// 初始时间点：星期四++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				if (i == 0) {
					tvZero.setText(DateUtil.getNowDayBefore(4).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayBefore(3).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayBefore(2).get(Calendar.DAY_OF_MONTH) + "");
					tvThree.setText(DateUtil.getNowDayBefore(1).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayBefore(4));
					tvOne.setTag(DateUtil.getNowDayBefore(3));
					tvTwo.setTag(DateUtil.getNowDayBefore(2));
					tvThree.setTag(DateUtil.getNowDayBefore(1));
				} else {
					tvZero.setText(DateUtil.getNowDayAfter(nextAfter + 3).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayAfter(nextAfter + 4).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayAfter(nextAfter + 5).get(Calendar.DAY_OF_MONTH) + "");
					tvThree.setText(DateUtil.getNowDayAfter(nextAfter + 6).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayAfter(nextAfter + 3));
					tvOne.setTag(DateUtil.getNowDayAfter(nextAfter + 4));
					tvTwo.setTag(DateUtil.getNowDayAfter(nextAfter + 5));
					tvThree.setTag(DateUtil.getNowDayAfter(nextAfter + 6));
				}
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvFive.setSelected(true);
				tvFive.setTextColor(getResources().getColor(R.color.white));
			} else if ("6".equals(mWay)) {
				// 初始时间点：星期五++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				if (i == 0) {
					tvZero.setText(DateUtil.getNowDayBefore(5).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayBefore(4).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayBefore(3).get(Calendar.DAY_OF_MONTH) + "");
					tvThree.setText(DateUtil.getNowDayBefore(2).get(Calendar.DAY_OF_MONTH) + "");
					tvFour.setText(DateUtil.getNowDayBefore(1).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayBefore(5));
					tvOne.setTag(DateUtil.getNowDayBefore(4));
					tvTwo.setTag(DateUtil.getNowDayBefore(3));
					tvThree.setTag(DateUtil.getNowDayBefore(2));
					tvFour.setTag(DateUtil.getNowDayBefore(1));
				} else {
					tvZero.setText(DateUtil.getNowDayAfter(nextAfter + 2).get(Calendar.DAY_OF_MONTH) + "");
					tvOne.setText(DateUtil.getNowDayAfter(nextAfter + 3).get(Calendar.DAY_OF_MONTH) + "");
					tvTwo.setText(DateUtil.getNowDayAfter(nextAfter + 4).get(Calendar.DAY_OF_MONTH) + "");
					tvThree.setText(DateUtil.getNowDayAfter(nextAfter + 5).get(Calendar.DAY_OF_MONTH) + "");
					tvFour.setText(DateUtil.getNowDayAfter(nextAfter + 6).get(Calendar.DAY_OF_MONTH) + "");
					tvZero.setTag(DateUtil.getNowDayAfter(nextAfter + 2));
					tvOne.setTag(DateUtil.getNowDayAfter(nextAfter + 3));
					tvTwo.setTag(DateUtil.getNowDayAfter(nextAfter + 4));
					tvThree.setTag(DateUtil.getNowDayAfter(nextAfter + 5));
					tvFour.setTag(DateUtil.getNowDayAfter(nextAfter + 6));
				}
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 0).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 0));
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvSix.setSelected(true);
				tvSix.setTextColor(getResources().getColor(R.color.white));
			} else if ("7".equals(mWay)) {
				// 初始时间点：星期六++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				tvZero.setText(DateUtil.getNowDayAfter(i * 7 + 1).get(Calendar.DAY_OF_MONTH) + "");
				// Today is Saturday, so page 0 begins with the next day: the cells run today+i*7+1
				// through +7 and today itself is on no page.
				tvZero.setTag(DateUtil.getNowDayAfter(i * 7 + 1));
				tvOne.setText(DateUtil.getNowDayAfter(i * 7 + 2).get(Calendar.DAY_OF_MONTH) + "");
				tvOne.setTag(DateUtil.getNowDayAfter(i * 7 + 2));
				tvTwo.setText(DateUtil.getNowDayAfter(i * 7 + 3).get(Calendar.DAY_OF_MONTH) + "");
				tvTwo.setTag(DateUtil.getNowDayAfter(i * 7 + 3));
				tvThree.setText(DateUtil.getNowDayAfter(i * 7 + 4).get(Calendar.DAY_OF_MONTH) + "");
				tvThree.setTag(DateUtil.getNowDayAfter(i * 7 + 4));
				tvFour.setText(DateUtil.getNowDayAfter(i * 7 + 5).get(Calendar.DAY_OF_MONTH) + "");
				tvFour.setTag(DateUtil.getNowDayAfter(i * 7 + 5));
				tvFive.setText(DateUtil.getNowDayAfter(i * 7 + 6).get(Calendar.DAY_OF_MONTH) + "");
				tvFive.setTag(DateUtil.getNowDayAfter(i * 7 + 6));
				tvSix.setText(DateUtil.getNowDayAfter(i * 7 + 7).get(Calendar.DAY_OF_MONTH) + "");
				tvSix.setTag(DateUtil.getNowDayAfter(i * 7 + 7));
				tvZero.setSelected(true);
				tvZero.setTextColor(getResources().getColor(R.color.white));
			}
			// Every cell goes to onClick, which tells the columns apart by view id, not by page.
			tvZero.setOnClickListener(this);
			tvOne.setOnClickListener(this);
			tvTwo.setOnClickListener(this);
			tvThree.setOnClickListener(this);
			tvFour.setOnClickListener(this);
			tvFive.setOnClickListener(this);
			tvSix.setOnClickListener(this);

			mViews.add(view);
		}

		mAdapter = new CalendarViewPagerAdapter(mViews);
		mViewPager.setAdapter(mAdapter);
		// The pager opens on the page that contains the current week.
		mViewPager.setCurrentItem(0);
	}

	//根据记录号 查询预约时间
	private void initScheduleTime() {
		// Sends I0501 for mBundleJLH on a worker thread and builds the slot lists on the UI thread
		// when it returns.
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0501Entity entity = new Req0501Entity();
					entity.setCXBH(mBundleJLH);
					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0501 reqJson == " + reqJson);
					// The reply is cast to BaseResponseEntity and kept in the shared field for
					// deal0501RespData.
					baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0501, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							deal0501RespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							// deal0501RespData still runs on failure so the adapters and lists
							// exist before changeScheduleTime clears them; baseEntity then still
							// holds its earlier value.
							deal0501RespData();
							dismissLoadingDialog();
							mApp.showToastMessage("加载数据失败");
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The back button leaves the screen. Each day cell clears the current page's highlight,
		// marks itself, shows its tagged date with the weekday fixed by its column, and re-filters
		// slots for that date.
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			// The slide animation is applied right after onBackPressed so it replaces the default
			// transition.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.zero_id:
			// Only the visible page is reset, so a highlight set on another page stays until that
			// page is shown and a cell on it is tapped.
			initCalendarTextViewColor();
			TextView v0 = (TextView) v;
			v0.setSelected(true);
			v0.setTextColor(getResources().getColor(R.color.white));
			// The tag was set in initViewPager and must be a Calendar, or the cast fails.
			Calendar cal0 = (Calendar) v0.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal0.getTime()) + "  星期日");
			// The date string built by getDateStr is the key matched against each record's RQ in
			// changeScheduleTime.
			mClickDate = DateUtil.getDateStr(cal0.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.one_id:
			initCalendarTextViewColor();
			TextView v1 = (TextView) v;
			v1.setSelected(true);
			v1.setTextColor(getResources().getColor(R.color.white));
			Calendar cal1 = (Calendar) v1.getTag();
			Logger.d("cal1==" + cal1);
			mTvTime.setText(DateUtil.getDateStr(cal1.getTime()) + "  星期一");
			mClickDate = DateUtil.getDateStr(cal1.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.two_id:
			initCalendarTextViewColor();
			TextView v2 = (TextView) v;
			v2.setSelected(true);
			v2.setTextColor(getResources().getColor(R.color.white));
			Calendar cal2 = (Calendar) v2.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal2.getTime()) + "  星期二");
			mClickDate = DateUtil.getDateStr(cal2.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.three_id:
			initCalendarTextViewColor();
			TextView v3 = (TextView) v;
			v3.setSelected(true);
			v3.setTextColor(getResources().getColor(R.color.white));
			Calendar cal3 = (Calendar) v3.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal3.getTime()) + "  星期三");
			mClickDate = DateUtil.getDateStr(cal3.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.four_id:
			initCalendarTextViewColor();
			TextView v4 = (TextView) v;
			v4.setSelected(true);
			v4.setTextColor(getResources().getColor(R.color.white));
			Calendar cal4 = (Calendar) v4.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal4.getTime()) + "  星期四");
			mClickDate = DateUtil.getDateStr(cal4.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.five_id:
			initCalendarTextViewColor();
			TextView v5 = (TextView) v;
			v5.setSelected(true);
			v5.setTextColor(getResources().getColor(R.color.white));
			Calendar cal5 = (Calendar) v5.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal5.getTime()) + "  星期五");
			mClickDate = DateUtil.getDateStr(cal5.getTime());
			changeScheduleTime(mClickDate);
			break;
		case R.id.six_id:
			initCalendarTextViewColor();
			TextView v6 = (TextView) v;
			v6.setSelected(true);
			v6.setTextColor(getResources().getColor(R.color.white));
			Calendar cal6 = (Calendar) v6.getTag();
			mTvTime.setText(DateUtil.getDateStr(cal6.getTime()) + "  星期六");
			mClickDate = DateUtil.getDateStr(cal6.getTime());
			changeScheduleTime(mClickDate);
			break;
		}
	}
	
	/**
	 * Date of the last tapped day cell, in getDateStr form.
	 */
	private String mClickDate;
	
	
	
	//重置当前周日历文字的选中状态和颜色
	private void initCalendarTextViewColor() {
		// Uses the pager's current item, which equals the page holding the tapped cell, since only
		// the visible page can be tapped.
		int ci = mViewPager.getCurrentItem();
		View view = mViews.get(ci);
		TextView curTv0 = (TextView) view.findViewById(R.id.zero_id);
		TextView curTv1 = (TextView) view.findViewById(R.id.one_id);
		TextView curTv2 = (TextView) view.findViewById(R.id.two_id);
		TextView curTv3 = (TextView) view.findViewById(R.id.three_id);
		TextView curTv4 = (TextView) view.findViewById(R.id.four_id);
		TextView curTv5 = (TextView) view.findViewById(R.id.five_id);
		TextView curTv6 = (TextView) view.findViewById(R.id.six_id);

		curTv0.setSelected(false);
		curTv0.setTextColor(getResources().getColor(R.color.black));
		curTv1.setSelected(false);
		curTv1.setTextColor(getResources().getColor(R.color.black));
		curTv2.setSelected(false);
		curTv2.setTextColor(getResources().getColor(R.color.black));
		curTv3.setSelected(false);
		curTv3.setTextColor(getResources().getColor(R.color.black));
		curTv4.setSelected(false);
		curTv4.setTextColor(getResources().getColor(R.color.black));
		curTv5.setSelected(false);
		curTv5.setTextColor(getResources().getColor(R.color.black));
		curTv6.setSelected(false);
		curTv6.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Opens a modal dialog describing the chosen slot and asking for a phone number; confirm
	 * starts the I0503 booking with the slot's YYSDID.
	 */
	private void showTipDialog(final Resp0501Entity objEntity) {
		dialog = new Dialog(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View textEntryView = inflater.inflate(R.layout.dialog_order_desc, null);
		btnOK = (Button) textEntryView.findViewById(R.id.btn_confirm);
		btnCancel = (Button) textEntryView.findViewById(R.id.btn_cancel);
		tvDesc = (TextView) textEntryView.findViewById(R.id.dialog_tip_desc);
		etPhone = (EditText) textEntryView.findViewById(R.id.dialog_tip_phone);
		
		String tipDate = objEntity.getRQ();
		String tipAMorPM = "";
		// SD is matched as exact text; a slot string outside these five gives an empty
		// morning/afternoon part in the message.
		if ("8:30-9:30".equals(objEntity.getSD()) || "9:30-10:30".equals(objEntity.getSD())
				|| "10:30-11:30".equals(objEntity.getSD())) {
			tipAMorPM = "上午" + objEntity.getSD();
		} else if ("14:30-15:30".equals(objEntity.getSD()) || "15:30-16:30".equals(objEntity.getSD())) {
			tipAMorPM = "下午" + objEntity.getSD();
		}
		String tipYYTMC = objEntity.getYYTMC();
		// Message reads date, then 上午 or 下午 with the slot, then the YYTMC value, then a request to
		// enter a phone number.
		tvDesc.setText("您将预约在" + tipDate + tipAMorPM + tipYYTMC + ",请输入手机号码");
		dialog.setContentView(textEntryView);
		btnOK.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only an empty field is refused; the text is not checked further before being
				// sent as YYRSJ.
				if ("".equals(etPhone.getText().toString())) {
					mApp.showToastMessage("请输入手机号码");
				} else {
					dialog.dismiss();
					// The dialog is dismissed first, and etPhone keeps its view so the worker
					// thread can still read the number.
					getScheduleInfoBy0503(objEntity.getYYSDID());//完成预约申请
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Outside touches do not close the dialog; only its two buttons do.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	//完成预约申请
	private void getScheduleInfoBy0503(final String yysd) {
		// Sends I0503 for slot yysd on a worker thread with the login name and the phone number
		// typed in the dialog.
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					Req0503Entity entity = new Req0503Entity();
					entity.setYYSDID(yysd);
					entity.setDLZH(mApp.getLoginName());
					entity.setYYLXR("");
					// The number is read from the dialog's EditText on the worker thread, after
					// the dialog was dismissed.
					entity.setYYRSJ(etPhone.getText().toString());
					// Business type is sent as the fixed value "9"; the contact name is sent
					// empty.
					entity.setYWLX("9");
					String reqJson = JsonUtil.getReqJsonString(entity);
					Logger.d("0503 reqJson == " + reqJson);
					baseEntity = (BaseResponseEntity) mApp.getRequestManager().queryInfos(InterfaceConfig.I0503, reqJson);
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							deal0503RespData();
							dismissLoadingDialog();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							// On failure only the loading dialog is closed and a failure toast
							// shown; deal0503RespData is not called.
							dismissLoadingDialog();
							mApp.showToastMessage("预约申请失败");
						}
					});
				}
			}
		});
	}
	
	/**
	 * Shows success when REPLYCODE is "0000" and failure for any other code; nothing is shown when
	 * RESPONSEDATA is null.
	 */
	private void deal0503RespData(){
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		// A null RESPONSEDATA is passed over silently.
		if (obj == null) {
		} else {
			mComEntity = (CommonInfoRespEntity) JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0503 resp json==" + obj.toJSONString());
			// REPLYCODE is compared by calling equals on it, so the reply is expected to carry
			// that field.
			if (mComEntity.getREPLYCODE().equals("0000")) {
				mApp.showToastMessage("预约申请成功,请留意手机短信");
			} else {
				mApp.showToastMessage("预约申请失败");
			}
		}
	}
	
	/**
	 * Creates fresh adapters and lists, parses ITEMLIST.ITEM of the I0501 reply into
	 * Resp0501Entity records, keeps all of them, and puts those dated mInitDate into the morning
	 * or afternoon list.
	 */
	private void deal0501RespData() {
		// New adapters are built on each call, replacing any earlier ones.
		mMorningAdapter = new ScheduleTimeAdapter(mContext);
		mAfternoonAdater = new ScheduleTimeAdapter(mContext);
		mAllDatas = new ArrayList<Resp0501Entity>();
		mMorningDatas = new ArrayList<Resp0501Entity>();
		mAfternoonDatas = new ArrayList<Resp0501Entity>();
		
		JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
		if (obj == null) {
		} else {
			mComEntity = (CommonInfoRespEntity) JSON.parseObject(obj.toJSONString(), CommonInfoRespEntity.class);
			Logger.d("0501 resp json==" + obj.toJSONString());
			if (mComEntity.getREPLYCODE().equals("0000")) {
				// ITEMLIST must be a JSON object whose ITEM field holds the array text of slot
				// records.
				JSONArray objItems = JSON.parseArray(((JSONObject) mComEntity.getITEMLIST()).getString("ITEM"));
				for (int i = 0; i < objItems.size(); i++) {
					Resp0501Entity objTemp = JSON.parseObject(objItems.getString(i), Resp0501Entity.class);
					mAllDatas.add(objTemp);
					
					// Only records for mInitDate are shown at first; records for other dates stay
					// in mAllDatas for changeScheduleTime.
					if (mInitDate.equals(objTemp.getRQ())) {
						if ("8:30-9:30".equals(objTemp.getSD()) || "9:30-10:30".equals(objTemp.getSD())
								|| "10:30-11:30".equals(objTemp.getSD())) {
							mMorningDatas.add(objTemp);
						} else if ("14:30-15:30".equals(objTemp.getSD()) || "15:30-16:30".equals(objTemp.getSD())) {
							mAfternoonDatas.add(objTemp);
						}
					}
					
					
					
				}
			}
		}
		// The adapters are bound even when the reply was null or not "0000", so the lists show
		// empty rather than stay unbound.
		mMorningAdapter.setData(mMorningDatas);
		mLvMorning.setAdapter(mMorningAdapter);
		
		mAfternoonAdater.setData(mAfternoonDatas);
		mLvAfternoon.setAdapter(mAfternoonAdater);
	}

	/**
	 * 切换时间
	 * @param paramDate
	 */
	private void changeScheduleTime(String paramDate){
		// Rebuilds the morning and afternoon lists for paramDate from mAllDatas and refreshes both
		// adapters. It refills in place the list instances passed to setData in deal0501RespData,
		// so it expects that method to have run.
		mMorningDatas.clear();
		mAfternoonDatas.clear();
		// Set when any record has this date, even one whose SD fits neither list, so such a date
		// shows empty lists without the message.
		boolean isHave =false;
		for (int i = 0; i < mAllDatas.size(); i++) {
			Resp0501Entity objTemp = mAllDatas.get(i);
			if (paramDate.equals(objTemp.getRQ())) {
				isHave =true;
				if ("8:30-9:30".equals(objTemp.getSD()) || "9:30-10:30".equals(objTemp.getSD())
						|| "10:30-11:30".equals(objTemp.getSD())) {
					mMorningDatas.add(objTemp);
				} else if ("14:30-15:30".equals(objTemp.getSD()) || "15:30-16:30".equals(objTemp.getSD())) {
					mAfternoonDatas.add(objTemp);
				}
			}
		}
		// No record for the date: both lists stay empty and a toast explains the date cannot be
		// booked.
		if(!isHave){
			showError("该日期暂不可预约，不便之处，敬请谅解");
		}
		mMorningAdapter.notifyDataSetChanged();
		mAfternoonAdater.notifyDataSetChanged();
	}
	
	public void showError(final String error) {
		// Posts the toast to the UI thread, so this can be called from any thread.
		TaskExecutor.runTaskOnUiThread(new Runnable() {
			@Override
			public void run() {
				mApp.showToastMessage(error);
			}
		});
	}
	
	
}

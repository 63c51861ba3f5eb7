/*
 * Runs a two-page electricity cost simulator: a merged-meter page and a non-merged page, held in a
 * ViewPager, with header tabs and a half-width cursor that slides under the selected tab. onCreate
 * inflates both pages first, then binds the widgets inside them, so the page views must exist
 * before any lookup. The activity itself handles clicks for every button and radio button. It
 * keeps the non-merged sub-mode in fenShiFlag, which the radio buttons set and the non-merged
 * compute button reads. Pressing a compute button reveals the result views and fills them with
 * amounts taken from literals in the code.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinevan.sc.ui.adapter.ViewPagerAdapter;
import com.brinevan.sc.ui.widgt.CustomViewPager;
import com.brinevan.sc.util.LayoutUtil;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts both pages and is the single OnClickListener for the back button, the two compute buttons
 * and the tiered and time-of-use radio buttons, dispatching on view id in onClick.
 */
public class SimulationCalCostActivity extends BaseActivity implements View.OnClickListener {
	
	private Context mContext = this;
	private TextView tvTitle;//标题
	private ImageView btn_back;
	/**
	 * Final fields initialized from R.id constants are constant expressions, which lets onClick
	 * use them directly as switch case labels.
	 */
	private final int tvTitleId = R.id.tv_title_id;//标题
	private final int tvHbMoneyId = R.id.hebiao_money_id;//和表
	private final int tvNotHbMoneyId = R.id.not_hebiao_money_id;//非和表
	private final int tvDianJiaId = R.id.hebiao_danjia_id;//电加_id
	private final int vLineId = R.id.dianjia_line_id;//电加线_id
	private final int llDianJiaId = R.id.ll_dianjia_id;//电价布局_id
	private final int okBtnId = R.id.ok_btn_id;//开始计算按钮
	private final int notHBOkBtnId = R.id.not_hebiao_ok_btn_id;//开始计算按钮
	private RadioButton rb_hb_status;
	private RadioButton rb_not_hb_status;
	/**
	 * Starts false, matching initNotHBView, which selects rb_jieti and greys rb_jieti_time; only
	 * the rb_jieti and rb_jieti_time click cases change it.
	 */
	private boolean fenShiFlag = false;//false接梯用户，ture 分时用户
	private static final int rb_hb_status_id = R.id.rb_hb_id;//和表radionButton id
	private static final int rb_not_hb_status_id = R.id.rb_not_hb_id;//非和表radionButton id
	private static final int rb_jieti_id = R.id.rb_jieti_id;//接梯用户radionButton id
	private static final int rb_jieti_time_id = R.id.rb_jieti_time_id;//分时用户radionButton id
	private final int llJieTiId = R.id.jieti_user_ll;//接梯用户
	private final int llJieTiTimeId = R.id.jieti_time_user_ll;//分时用户
	private final int tlFeiHebiaoId = R.id.tl_feihebiao_id;//非和表table
	private final int tvOneId = R.id.one_id;//非和表table 1 title
	private final int tvTwoId = R.id.two_id;//非和表table 2 title
	private final int tvThreeId = R.id.three_id;//非和表table 3 title
	private final int tvOne1Id = R.id.tv_one_1_id;//非和表table 第一行 1 数量
	private final int tvOne2Id = R.id.tv_one_2_id;//非和表table 第一行 1 单价
	private final int tvOne3Id = R.id.tv_one_3_id;//非和表table 第一行 1 总计
	private final int tvTwo1Id = R.id.tv_two_1_id;//非和表table 第二行 2 数量
	private final int tvTwo2Id = R.id.tv_two_2_id;//非和表table 第二行 2 单价
	private final int tvTwo3Id = R.id.tv_two_3_id;//非和表table 第二行 2 总计
	private final int tvThree1Id = R.id.tv_three_1_id;//非和表table 第三行 3 数量
	private final int tvThree2Id = R.id.tv_three_2_id;//非和表table 第三行 3 单价
	private final int tvThree3Id = R.id.tv_three_3_id;//非和表table 第三行 3 总计
	private final int etHeBiaoTimeId = R.id.et_hebiao_time;//和表 分时分位
	private final int etHeBiaoPowerId = R.id.et_hebiao_power;//和表 预估电量
	private final int etJieTiTimeId = R.id.et_jieti_time_id;//接梯 预计接梯时间
	private final int etJieTiPowerId = R.id.et_jieti_power;//接梯 总预计电量
	private final int etJieTiChaoJianPowerId = R.id.et_jieti_chaojie_power;//接梯 预计超阶梯电量
	private final int etFenShiTimeId = R.id.et_fenshi_time;//分时 时间
	private final int etFengPowerId = R.id.et_feng_power;//锋用电量
	private final int etPingPowerId = R.id.et_ping_power;//平用电量
	private final int etGuPowerId = R.id.et_gu_power;//谷用电量
	private final int etFenShiPowerId = R.id.et_fenshi_power;//总用电量
	private final int etDescId = R.id.et_desc_id;//费率Desc
	
	private TextView tvMoneyInfo;
	private TextView tvDianLiangInfo;
	private TextView tvHbMoney;
	private TextView tvDianJia;
	private TextView tvNotHbMoney;
	private TextView tvOne;
	private TextView tvTwo;
	private TextView tvThree;
	
	private TextView tvOne1;//非和表table 第一行 1 数量
	private TextView tvOne2;//非和表table 第一行 1 单价
	private TextView tvOne3;//非和表table 第一行 1 总计
	private TextView tvTwo1;//非和表table 第二行 2 数量
	private TextView tvTwo2;//非和表table 第二行 2 单价
	private TextView tvTwo3;//非和表table 第二行 2 总计
	private TextView tvThree1;//非和表table 第三行 3 数量
	private TextView tvThree2;//非和表table 第三行 3 单价
	private TextView tvThree3;//非和表table 第三行 3 总计
	
	private EditText etHeBiaoTime;//和表 分时分位
	private EditText etJieTiTime;//接梯 预计接梯时间
	private EditText etHeBiaoPower;//和表合表电量
	private EditText etJieTiPower;//接梯预计电量
	private EditText etJieTiChaoJianPower;//接梯预计超阶梯电量
	private EditText etFenShiTime;//分时 时间
	private EditText etFengPower;//锋用电量
	private EditText etPingPower;//平用电量
	private EditText etGuPower;//谷用电量
	private EditText etFenShiPower;//总用电量
	private EditText etDesc;//费率Desc
	
	private RadioButton rb_jieti;
	private RadioButton rb_jieti_time;
	private Button okBtn;
	private Button notHBOkBtn;
	
	private CustomViewPager viewPager;// 页卡内容
	private List<View> views;// Tab页面列表
	private ImageView imageView;// 动画图片
	/**
	 * Set in initImageView to half the screen width in pixels, one slot per tab.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the page the cursor currently sits under; onPageSelected uses it as the animation
	 * start position before it is overwritten.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	/**
	 * Same half-screen width as offset; onPageSelected multiplies it by a page index to get the
	 * cursor's x position.
	 */
	private int offsetValue = 0;
	/**
	 * Inflated in initViewPager; initHBView and initNotHBView search for their widgets inside
	 * these page views, not in the activity layout.
	 */
	private View hebiaoView;//和表
	private View nothbView;//非和表
	
	private LinearLayout llJieTi;
	private LinearLayout llJieTiTime;
	private TableLayout tlFeiHebiao;
	private LinearLayout llDianJia;
	
	private View vLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_simulation_cal_cost);
		// Order matters: initViewPager inflates hebiaoView and nothbView, and initHBView and
		// initNotHBView call findViewById on them, so calling those first would dereference null
		// page views.
		initView();
		initViewPager();
		initTextView();
		initImageView();
		initHBView();
		initNotHBView();
	}
	
	private void initView(){
		// Binds the shared title bar: sets the simulator title and routes the back arrow to
		// onClick.
		tvTitle = (TextView)findViewById(tvTitleId);
		tvTitle.setText(R.string.simulation_calculate_cost);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}
	
	/**
	 * 初始化 viewpage
	 */
	private void initViewPager() {
		viewPager = (CustomViewPager) findViewById(R.id.vPager);
		// The order of the views list fixes the page indices: 0 is the merged-meter page and 1 the
		// non-merged page; the tab listeners and cursor math use the same indices.
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		hebiaoView = inflater.inflate(R.layout.activity_simulation_hebiao, null);
		nothbView = inflater.inflate(R.layout.activity_simulation_not_hebiao, null);
		views.add(hebiaoView);
		views.add(nothbView);
		// 初始化适配器
		viewPager.setAdapter(new ViewPagerAdapter(views));
		// currIndex is 0 here, so the pager opens on the merged-meter page.
		viewPager.setCurrentItem(currIndex);
		// 添加页卡切换监听
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 初始化 textView
	 */
	private void initTextView(){
		// Header tabs; each gets a MyOnClickListener whose index matches its page position in
		// views.
		tvMoneyInfo = (TextView)findViewById(R.id.tv_hebiao_info);
		tvDianLiangInfo = (TextView)findViewById(R.id.tv_not_hebiao_info);
		tvMoneyInfo.setOnClickListener(new MyOnClickListener(0));
		tvDianLiangInfo.setOnClickListener(new MyOnClickListener(1));
	}
	
	/**
	 * 初始化 ImageView
	 */
	private void initImageView(){
		// Sizes the cursor to half the screen width. For a 1080-pixel-wide screen, offset =
		// (int)(1080 / 2.0) = 540, so the cursor is 540 pixels wide and page 1 sits 540 pixels to
		// the right.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		offset = (int) (screenW / 2.0);
		offsetValue = offset;
		int imageViewWidth = offset;
		int marginTopValue = 3;
		imageView = (ImageView) findViewById(R.id.cursor);
		// Layout params come from LayoutUtil, given the 540-style width and the value 3 for the
		// top margin.
		LinearLayout.LayoutParams layoutParams = LayoutUtil.setLinearLayoutMargin(imageViewWidth, marginTopValue, 0, 0, 0);
		imageView.setLayoutParams(layoutParams);
		Matrix matrix = new Matrix();
		// Applies an image matrix translated right by offsetValue to the cursor image.
		matrix.postTranslate(offsetValue, 0);
		imageView.setImageMatrix(matrix);
	}
	
	/**
	 * 初始化 和表View
	 */
	private void initHBView(){
		// Binds the merged-meter page; the amount and unit-price views stay GONE until okBtn is
		// pressed.
		tvHbMoney = (TextView)hebiaoView.findViewById(tvHbMoneyId);
		tvDianJia = (TextView)hebiaoView.findViewById(tvDianJiaId);
		vLine = hebiaoView.findViewById(vLineId);
		llDianJia = (LinearLayout)hebiaoView.findViewById(llDianJiaId);
		okBtn = (Button)hebiaoView.findViewById(okBtnId);
		okBtn.setOnClickListener(this);
		tvHbMoney.setVisibility(View.GONE);
		llDianJia.setVisibility(View.GONE);
		
		etHeBiaoTime = (EditText)hebiaoView.findViewById(etHeBiaoTimeId);
		etHeBiaoPower = (EditText)hebiaoView.findViewById(etHeBiaoPowerId);
		// etDesc is assigned here and again in initNotHBView, so after onCreate it refers to the
		// non-merged page's field; every later etDesc.setText writes there.
		etDesc = (EditText)hebiaoView.findViewById(etDescId);
		String heBiaoDesc = getString(R.string.desc);
		etDesc.setText(heBiaoDesc);
	}
	
	/**
	 * 初始化 非和表View
	 */
	private void initNotHBView(){
		// Binds the non-merged page with the tiered option shown as selected in white and the
		// time-of-use option greyed, matching the initial fenShiFlag of false.
		rb_jieti = (RadioButton) nothbView.findViewById(R.id.rb_jieti_id);
		rb_jieti.setSelected(true);
		rb_jieti.setOnClickListener(this);
		
		rb_jieti_time = (RadioButton) nothbView.findViewById(R.id.rb_jieti_time_id);
		rb_jieti_time.setSelected(false);
		rb_jieti_time.setOnClickListener(this);
		// The tiered button's text colour comes from the layout; only the unselected option is
		// recoloured here.
		rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));

		llJieTi = (LinearLayout)nothbView.findViewById(llJieTiId);
		llJieTiTime = (LinearLayout)nothbView.findViewById(llJieTiTimeId);
		tlFeiHebiao = (TableLayout)nothbView.findViewById(tlFeiHebiaoId);
		tvNotHbMoney = (TextView)nothbView.findViewById(tvNotHbMoneyId);
		tvOne = (TextView)nothbView.findViewById(tvOneId);
		tvTwo = (TextView)nothbView.findViewById(tvTwoId);
		tvThree = (TextView)nothbView.findViewById(tvThreeId);
		tvOne1 = (TextView)nothbView.findViewById(tvOne1Id);
		tvOne2 = (TextView)nothbView.findViewById(tvOne2Id);
		tvOne3 = (TextView)nothbView.findViewById(tvOne3Id);
		tvTwo1 = (TextView)nothbView.findViewById(tvTwo1Id);
		tvTwo2 = (TextView)nothbView.findViewById(tvTwo2Id);
		tvTwo3 = (TextView)nothbView.findViewById(tvTwo3Id);
		tvThree1 = (TextView)nothbView.findViewById(tvThree1Id);
		tvThree2 = (TextView)nothbView.findViewById(tvThree2Id);
		tvThree3 = (TextView)nothbView.findViewById(tvThree3Id);
		
		etJieTiTime = (EditText)nothbView.findViewById(etJieTiTimeId);
		etJieTiPower = (EditText)nothbView.findViewById(etJieTiPowerId);
		etJieTiChaoJianPower = (EditText)nothbView.findViewById(etJieTiChaoJianPowerId);
		
		etFenShiTime = (EditText)nothbView.findViewById(etFenShiTimeId);
		etFengPower = (EditText)nothbView.findViewById(etFengPowerId);
		etPingPower = (EditText)nothbView.findViewById(etPingPowerId);
		etGuPower = (EditText)nothbView.findViewById(etGuPowerId);
		etFenShiPower = (EditText)nothbView.findViewById(etFenShiPowerId);
		
		// Overwrites the reference set in initHBView; both pages get the same R.string.desc text.
		etDesc = (EditText)nothbView.findViewById(etDescId);
		String heBiaoDesc = getString(R.string.desc);
		etDesc.setText(heBiaoDesc);
		
		notHBOkBtn = (Button)nothbView.findViewById(notHBOkBtnId);
		notHBOkBtn.setOnClickListener(this);
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	
	/**
	 * 头标点击监听 点击切换页
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};

	/**
	 * Moves the cursor under the newly selected page whenever the pager changes page, by swipe or
	 * by tab click.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			// Slides from the old slot to the new one. With offsetValue 540, going from page 0 to
			// page 1 translates x from 0 to 540, and going back translates from 540 to 0.
			Animation animation = new TranslateAnimation(offsetValue * currIndex, offsetValue * arg0, 0, 0);
			// Must follow the animation's construction, which reads the old currIndex as its start
			// position.
			currIndex = arg0;
			// Without fill-after the cursor would jump back to its starting slot when the 300 ms
			// animation ends.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imageView.startAnimation(animation);
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids not listed fall through to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			this.onBackPressed();
			// Called right after onBackPressed so the finishing transition uses the
			// slide-in-from-left and slide-out-to-right animations.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case rb_hb_status_id://和表
			rb_not_hb_status.setSelected(false);
			rb_hb_status.setTextColor(getResources().getColor(R.color.white));
			rb_not_hb_status.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			vLine.setVisibility(View.GONE);
			String heBiaoDesc = getString(R.string.desc);
			etDesc.setText(heBiaoDesc);
			break;
		case rb_not_hb_status_id://非和表
			// Resets the non-merged page to the tiered sub-mode: it shows the tiered inputs, marks
			// rb_jieti selected and hides the time-of-use inputs, the table, the merged-meter
			// results and the divider.
			llJieTi.setVisibility(View.VISIBLE);
			rb_hb_status.setSelected(false);
			rb_hb_status.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			rb_not_hb_status.setTextColor(getResources().getColor(R.color.white));
			rb_jieti.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.white));
			rb_jieti_time.setSelected(false);
			rb_jieti_time.setChecked(false);
			rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			tvHbMoney.setVisibility(View.GONE);
			llDianJia.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
			
			llJieTiTime.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			String feiHeBiaoDesc = getString(R.string.desc);
			etDesc.setText(feiHeBiaoDesc);
			break;
		// Merged-meter compute: reveals the amount, divider and unit-price row, then prints the
		// literal amount with a ¥ prefix (for example "¥50.45") and the unit price with a 元 suffix
		// ("0.647元").
		case okBtnId:
			tvHbMoney.setVisibility(View.VISIBLE);
			vLine.setVisibility(View.VISIBLE);
			llDianJia.setVisibility(View.VISIBLE);
			String time = String.valueOf(etHeBiaoTime.getEditableText());
			String power = String.valueOf(etHeBiaoPower.getEditableText());
			double dianfei = 50.45;
			double dianjia = 0.647;
			tvHbMoney.setText("¥"+dianfei);
			tvDianJia.setText(String.valueOf(dianjia)+"元");
			break;
		// Tiered option: clears fenShiFlag, swaps the highlight colours and shows only the tiered
		// inputs; hiding the table and total clears any result left by an earlier compute.
		case rb_jieti_id:
			fenShiFlag = false;
			rb_jieti_time.setSelected(false);
			rb_jieti.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.white));
			rb_jieti_time.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			llJieTi.setVisibility(View.VISIBLE);
			llJieTiTime.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			tvNotHbMoney.setVisibility(View.GONE);
			
			break;
		// Time-of-use option: sets fenShiFlag and mirrors the tiered case, showing only the
		// time-of-use inputs and again hiding old results.
		case rb_jieti_time_id:
			fenShiFlag = true;
			rb_jieti.setSelected(false);
			rb_jieti_time.setSelected(true);
			rb_jieti.setTextColor(getResources().getColor(R.color.hb_not_select_textcolor));
			rb_jieti_time.setTextColor(getResources().getColor(R.color.white));
			llJieTiTime.setVisibility(View.VISIBLE);
			llJieTi.setVisibility(View.GONE);
			tlFeiHebiao.setVisibility(View.GONE);
			tvNotHbMoney.setVisibility(View.GONE);
			
			break;
		// Non-merged compute: shows the total as "¥50.45", then reveals the three-row table, picks
		// its row titles from fenShiFlag and fills the cells through setTableValue.
		case notHBOkBtnId:
			tvNotHbMoney.setVisibility(View.VISIBLE);
			double money22 = 50.45;
			tvNotHbMoney.setText("¥"+money22);

			
			if(fenShiFlag){//分时用户
				tlFeiHebiao.setVisibility(View.VISIBLE);
				// With fenShiFlag true the rows are titled with the three R.string.feng, ping and
				// gu labels.
				tvOne.setText(getString(R.string.feng));
				tvTwo.setText(getString(R.string.ping));
				tvThree.setText(getString(R.string.gu));

				String sj = String.valueOf(etJieTiTime.getEditableText());
				String cj = String.valueOf(etJieTiChaoJianPower.getEditableText());
				String zgdl = String.valueOf(etJieTiPower.getEditableText());
				setTableValue();
			}else{//接梯用户
				tlFeiHebiao.setVisibility(View.VISIBLE);
				// With fenShiFlag false the rows use the R.string.hebiao, diyidang and dierdang
				// labels.
				tvOne.setText(getString(R.string.hebiao));
				tvTwo.setText(getString(R.string.diyidang));
				tvThree.setText(getString(R.string.dierdang));
				
				String fsfw = String.valueOf(etFenShiTime.getEditableText());
				String fyyds = String.valueOf(etFengPower.getEditableText());
				String pyyds = String.valueOf(etPingPower.getEditableText());
				String gyyds = String.valueOf(etGuPower.getEditableText());
				String zydl = String.valueOf(etFenShiPower.getEditableText());
				
				setTableValue();
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills the three-row table, each row holding quantity, unit price and total, from literals.
	 * String.valueOf prints a double with at least one decimal and drops trailing zeros, so 78.0
	 * shows as "78.0" and 0.610 as "0.61", while the int totals show as "0".
	 */
	private void setTableValue(){
		double slOne = 78.0;
		double djOne = 0.647;
		double zjOne = 50.47;
		tvOne1.setText(String.valueOf(slOne));
		tvOne2.setText(String.valueOf(djOne));
		tvOne3.setText(String.valueOf(zjOne));
		
		double slTwo = 0.0;
		double djTwo = 0.610;
		int zjTwo = 0;
		tvTwo1.setText(String.valueOf(slTwo));
		tvTwo2.setText(String.valueOf(djTwo));
		tvTwo3.setText(String.valueOf(zjTwo));
		
		double slThree = 0.0;
		double djThree = 0.660;
		int zjThree = 0;
		tvThree1.setText(String.valueOf(slThree));
		tvThree2.setText(String.valueOf(djThree));
		tvThree3.setText(String.valueOf(zjThree));
	}
}

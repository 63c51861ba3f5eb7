/*
 * Shows three local HTML pages in a swipeable pager below a title bar with a back button, three
 * tab labels and a sliding cursor image. onCreate first builds the title bar, pager, tabs and
 * cursor, then loads each page's WebView from the app's assets. Tapping a tab label switches the
 * pager page, and the page-change listener slides the cursor from the old tab slot to the new one.
 * The shared fields offset, ivOffset, bmpW and currIndex carry the sizes and current position
 * between setup and the listener.
 */
package com.brinevan.sc.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.sc.ui.adapter.EleKnowledgeViewPagerAdapter;
import com.brinevan.sc.util.LayoutUtil;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class EleKnowledgeActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context = this;
	private TextView tvTitle, tvView1, tvView2, tvView3;
	private ImageView btn_back, rollImageView1, rollImageView2, rollImageView3;
	private LinearLayout llBack;
	private final int tvTitleId = R.id.tv_title_id;
	private final int llBackId = R.id.ll_back_id;
	private ViewPager viewPager; // 主界面ViewPager
	private ViewPager saViewPager;
	private List<View> views; // ViewPager的页面列表
	/**
	 * 首页viewpager的三个子页面
	 */
	private View view1, view2, view3;

	private LayoutInflater inflater;

	private int offset = 0; // 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int saCurrIndex = 0; // 子页卡编号
	private int bmpW;// 动画图片宽度
	private int ivOffset = 0; // 图片偏移量
	private int ivMarginLeft = 0;
	private ImageView imageView;// 动画图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ele_knowledge);
		// Must run before initView1 to initView3, because it inflates view1 to view3, which they
		// search for their WebViews.
		initView();
		initView1();
		initView2();
		initView3();
	}

	private void initView1() {
		WebView wv1 = (WebView) view1.findViewById(R.id.wv1_id);
		wv1.loadUrl("file:///android_asset/view1.html");
	}

	private void initView2() {

		WebView wv2 = (WebView) view2.findViewById(R.id.wv2_id);
		wv2.loadUrl("file:///android_asset/view2.html");
	}

	private void initView3() {
		WebView wv3 = (WebView) view3.findViewById(R.id.wv3_id);
		wv3.loadUrl("file:///android_asset/view3.html");
	}

	private void initView() {
		tvTitle = (TextView) findViewById(tvTitleId);
		tvTitle.setText(R.string.ele_knowledge);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		llBack = (LinearLayout) findViewById(llBackId);
		llBack.setOnClickListener(this);

		initViewPager();
		initTextView();
		initImageView();

	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();
		inflater = getLayoutInflater();
		view1 = inflater.inflate(R.layout.ele_knowledge_page1, null);
		view2 = inflater.inflate(R.layout.ele_knowledge_page2, null);
		view3 = inflater.inflate(R.layout.ele_knowledge_page3, null);
		// 将页面放入views列表中
		views.add(view1);
		views.add(view2);
		views.add(view3);
		// 为ViewPager绑定Adapter
		viewPager.setAdapter(new EleKnowledgeViewPagerAdapter(views));
		// 设置当前页,设置之后会即刻显示
		viewPager.setCurrentItem(currIndex);
		// 设置监听
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void initTextView() {
		tvView1 = (TextView) findViewById(R.id.tv_view1_id);
		tvView2 = (TextView) findViewById(R.id.tv_view2_id);
		tvView3 = (TextView) findViewById(R.id.tv_view3_id);

		// Each label carries a fixed page index, 0 to 2, matching the order in which pages were
		// added to views.
		tvView1.setOnClickListener(new MyOnClickListener(0));
		tvView2.setOnClickListener(new MyOnClickListener(1));
		tvView3.setOnClickListener(new MyOnClickListener(2));

	}

	private void initImageView() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		BitmapDrawable line = (BitmapDrawable) this.getResources().getDrawable(
				R.drawable.btn_back_on);

		int imageWidth = line.getBitmap().getWidth();

		// One cursor slot per tab, so on a 1080 px wide screen the cursor is 360 px wide.
		int ivWidth = screenW / 3;

		// The height is scaled from the back-button bitmap width, so a 200 px bitmap gives (int)
		// 21.4 = 21 px.
		int ivHeight = (int) (imageWidth * 0.107);

		imageView = (ImageView) findViewById(R.id.cursor);
		LinearLayout.LayoutParams lp = LayoutUtil.setLinearLayoutMargin(
				ivWidth, ivHeight, 0, 0, 0);
		imageView.setLayoutParams(lp);

		ivMarginLeft = 0;
		ivOffset = imageWidth * 2;
		int ivTwoTap = (int) (imageWidth * 7.5);

		// 获取图片宽度
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_title_short).getWidth();
		if (currIndex == 3) {
			imageView.setLayoutParams(moveLocation(imageView, ivTwoTap, 0));
		} else {
			// currIndex is still 0 during setup, so this branch places the cursor at the first
			// slot with a zero left margin.
			imageView.setLayoutParams(moveLocation(imageView, ivMarginLeft, 0));
		}

		offset = screenW / 3;
		// From here on, ivOffset is one slot width and serves as the distance the cursor moves per
		// page index.
		ivOffset = offset;
		Matrix matrix = new Matrix();
		matrix.postTranslate(ivOffset, ivMarginLeft);
		imageView.setImageMatrix(matrix);
	}

	// 设置视图的左边距和上边距
	private android.widget.LinearLayout.LayoutParams moveLocation(View v,
			float curX, float curY) {

		// Requires the view's existing params to be LinearLayout.LayoutParams, or the cast throws.
		// The same object is changed and returned, so passing it to setLayoutParams makes the view
		// lay itself out again.
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) v
				.getLayoutParams();
		params.leftMargin = (int) curX;
		params.topMargin = (int) curY;

		return params;

	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}

	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * These initializers run when the listener is constructed inside initViewPager, before
		 * initImageView has set offset and bmpW, so both still read 0 there.
		 */
		int one = offset * 2 + bmpW;// 页数1到2的偏移量
		int two = one * 2;// 页卡1到3的偏移量

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			// Resets the margin to the first slot so that the animation offsets below are measured
			// from slot 0.
			imageView.setLayoutParams(moveLocation(imageView, ivMarginLeft, 0));
			// 从原页卡位置滑动到新页卡位置
			Animation animation = new TranslateAnimation(ivOffset * currIndex,
					ivOffset * arg0, 0, 0);
			// Updated only after the animation is built, because the start position needs the
			// previous index.
			currIndex = arg0;

			// A translate animation does not move the view's layout, so fillAfter keeps the cursor
			// drawn at the new slot until the next selection.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
		}

	}

	/**
	 * Only records the selected page index in saCurrIndex.
	 */
	public class SAOnPageChangeListener implements ViewPager.OnPageChangeListener {

		int one = offset * 2 + bmpW;// 页数1到2的偏移量
		int two = one * 2;// 页卡1到3的偏移量

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			saCurrIndex = arg0;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// llBackId is a final field set from a constant, which lets it serve as a case label. Both
		// cases leave the screen the same way, and the transition is set right after onBackPressed
		// so the closing screen uses these slide animations.
		case llBackId:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.btn_back:
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		}

	}

}

/*
 * Hosts a two-page ViewPager for the simulated bill, one fragment per user type, kept in step with
 * a horizontal tab strip. Tapping a tab moves the pager through SelectTabMenuI, and each page
 * change moves the tab highlight through MainViewPagerOnPageChangeListener, so either control
 * drives the other. initView must run after setContentView, because it looks up every view by id.
 */
package com.brinevan.sc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinevan.sc.ui.adapter.MainViewPagerAdapter;
import com.brinevan.sc.ui.fragment.SheetUserFragment;
import com.brinevan.sc.ui.fragment.UnSheetUserFragment;
import com.brinevan.sc.ui.widgt.MenuHorizontalScrollView;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class SimulationCostActivity extends FragmentActivity implements View.OnClickListener{
	
	private MenuHorizontalScrollView menHorizontalScrollView;
	private ViewPager viewPager;
	private ImageButton previousImgb;
	private ImageButton nextImgb;
	private MainViewPagerAdapter adapter;
	private List<Fragment> fragmentList;
	
	private int selectTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_simulation_cost);

		initView();
	}

	public void initView() {

		TextView tvtitle = (TextView) findViewById(R.id.tv_title_id);
		tvtitle.setText("模拟计费");
		menHorizontalScrollView = (MenuHorizontalScrollView) findViewById(R.id.menu_horiscroview);
		previousImgb = (ImageButton) findViewById(R.id.previous_imgb);
		nextImgb = (ImageButton) findViewById(R.id.next_imgb);
		viewPager = (ViewPager) findViewById(R.id.main_vpager);
		fragmentList = new ArrayList<Fragment>();

		// Tag order must match fragmentList order: index 0 is the combined tab with
		// SheetUserFragment, index 1 is UnSheetUserFragment.
		List<String> tagsList = new ArrayList<String>();
		tagsList.add("合表用户");
		tagsList.add("非合表用户");

		menHorizontalScrollView.initMenu(tagsList, previousImgb, nextImgb);
		menHorizontalScrollView.setTabSelection(0);

		fragmentList.add(new SheetUserFragment());
		fragmentList.add(new UnSheetUserFragment());

		// With a limit equal to the page count (2), both fragments stay alive, so their views and
		// inputs survive switching pages.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		
		adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(adapter);

		// selectTab is 0, matching the tab selected above, so the strip and the pager start on the
		// same page.
		viewPager.setCurrentItem(selectTab);

		previousImgb.setOnClickListener(this);
		nextImgb.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new MainViewPagerOnPageChangeListener());
		menHorizontalScrollView.setSelectTabMenuI(new MenuHorizontalScrollView.SelectTabMenuI() {
			@Override
			public void onSelectTabMenu(int index) {
				viewPager.setCurrentItem(index);
			}
		});
		
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			this.onBackPressed();
			// Applies the exit animation straight after onBackPressed, as in the calculator
			// screen.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	// 设置标签选中
	private void setTabSelection(int position) {
		menHorizontalScrollView.setTabSelection(position);
	}

	public class MainViewPagerOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Keeps the tab highlight on the page the user swiped to; the index is the same one
			// used by fragmentList and tagsList.
			setTabSelection(position);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}
}

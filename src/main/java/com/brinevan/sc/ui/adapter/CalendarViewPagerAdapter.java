/*
 * Adds nothing to ViewPagerAdapter; each view in the given list becomes one page, in list order.
 */
package com.brinevan.sc.ui.adapter;

import android.view.View;

import java.util.List;

/**
 * 预约日历的周页面 PagerAdapter
 */
public class CalendarViewPagerAdapter extends ViewPagerAdapter {

	public CalendarViewPagerAdapter(List<View> views) {
		super(views);
	}
}

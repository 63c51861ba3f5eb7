/*
 * Reuses ViewPagerAdapter's attach and detach and adds one step on attach.
 */
package com.brinevan.sc.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 绑定用户信息页的 PagerAdapter：每个用户一页。
 * 页面的 id 等于其位置，调用方用 findViewById(position) 取当前页。
 */
public class UserInfosViewPagerAdapter extends ViewPagerAdapter {

	public UserInfosViewPagerAdapter(List<View> views) {
		super(views);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) super.instantiateItem(container, position);
		// Repeated on every attach, so the id still equals the position after ViewPager drops a
		// page and adds it again.
		view.setId(position);
		return view;
	}
}

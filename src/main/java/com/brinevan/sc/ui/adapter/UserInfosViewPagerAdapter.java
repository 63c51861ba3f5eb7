package com.brinevan.sc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 绑定用户信息页的 PagerAdapter：每个用户一页。
 * 页面的 id 等于其位置，调用方用 findViewById(position) 取当前页。
 */
public class UserInfosViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public UserInfosViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		view.setId(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

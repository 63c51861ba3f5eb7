/*
 * Serves fragments from a fixed list by position; the page count is the list size.
 */
package com.brinevan.sc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以一组 Fragment 作为页面的 PagerAdapter
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
		// position yet.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

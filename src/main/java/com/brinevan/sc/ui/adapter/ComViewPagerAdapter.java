/*
 * Pages a fixed number of views built on demand: ViewPager asks instantiateItem for a page, which
 * takes it from GetPageListener, and destroyItem removes it again.
 */
package com.brinevan.sc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 固定页数的 PagerAdapter，每页的 View 由 GetPageListener 提供
 */
public class ComViewPagerAdapter extends PagerAdapter {

	public interface GetPageListener {
		View getPage(int position);
	}

	/**
	 * Set only in the constructor; a different page count needs a new adapter.
	 */
	private int pageCount;
	private GetPageListener listener;

	public ComViewPagerAdapter(int pageCount, GetPageListener listener) {
		this.pageCount = pageCount;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Can run again for a position after destroyItem, so the listener must return a view with
		// no parent, or addView throws.
		View page = listener.getPage(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

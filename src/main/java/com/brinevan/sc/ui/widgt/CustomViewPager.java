/*
 * ViewPager subclass that adds no behavior; it has both the code and the layout-inflation
 * constructors, so it can be created either way.
 */
package com.brinevan.sc.ui.widgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页的 ViewPager
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * ViewPager subclass with only the layout-inflation constructor, so it is meant to be declared in
 * layout XML.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 照片轮播用的 ViewPager (view_photos_play 布局中使用)
 */
public class ImgViewPager extends ViewPager {

	public ImgViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Narrows ViewPagerAdapter to image views; each image in the list becomes one page.
 */
package com.brinevan.sc.ui.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * 照片轮播的 PagerAdapter，每页一张图片
 */
public class ImgViewPagerAdapter extends ViewPagerAdapter {

	public ImgViewPagerAdapter(List<ImageView> views) {
		super(views);
	}
}

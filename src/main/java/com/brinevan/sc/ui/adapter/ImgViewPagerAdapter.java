package com.brinevan.sc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 照片轮播的 PagerAdapter，每页一张图片
 */
public class ImgViewPagerAdapter extends PagerAdapter {
	private List<ImageView> imgList;

	public ImgViewPagerAdapter(List<ImageView> imgList) {
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imgList.get(position));
		return imgList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

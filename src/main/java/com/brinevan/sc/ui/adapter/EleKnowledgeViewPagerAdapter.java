/*
 * Adds nothing to ViewPagerAdapter; each view in the given list becomes one page.
 */
package com.brinevan.sc.ui.adapter;

import android.view.View;

import java.util.List;

/**
 * 用电知识页面的 PagerAdapter
 */
public class EleKnowledgeViewPagerAdapter extends ViewPagerAdapter {

	public EleKnowledgeViewPagerAdapter(List<View> views) {
		super(views);
	}
}

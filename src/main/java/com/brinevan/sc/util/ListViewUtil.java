/*
 * Sizes a ListView to fit all its rows: it measures each adapter view unconstrained, sums the
 * heights, then adds the dividers between rows and a caller-supplied extra.
 */
package com.brinevan.sc.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView 工具
 */
public class ListViewUtil {

	/**
	 * 按全部子项的高度（加分隔线和 extraHeight）设置 ListView 的高度，
	 * 使它放在 ScrollView 中时能完整显示。
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int extraHeight) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers only go between rows. Three rows of 100px, a 2px divider and extraHeight 10
		// give 300 + 4 + 10 = 314, and an empty adapter gives just extraHeight.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extraHeight;
		listView.setLayoutParams(params);
	}
}

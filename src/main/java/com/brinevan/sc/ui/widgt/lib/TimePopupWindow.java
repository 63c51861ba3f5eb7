/*
 * Popup date picker with year, month and day wheels. The constructor builds the wheels and makes
 * the day wheel follow the year and month. showAtLocation with a Date loads that date into the
 * wheels, and submit builds a Date from the three indexes and hands it to the listener.
 */
package com.brinevan.sc.ui.widgt.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarotix.psd.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 从底部弹出的日期选择窗：年、月、日三个滚轮，确定后回调所选日期
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {
	private static final int START_YEAR = 1900, END_YEAR = 2100;

	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final WheelView wvYear, wvMonth, wvDay;
	private OnTimeSelectListener timeSelectListener;

	public TimePopupWindow(Context context, Type type) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.timepopwindow_anim_style);
		View root = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
		root.findViewById(R.id.btnSubmit).setOnClickListener(this);
		root.findViewById(R.id.btnCancel).setOnClickListener(this);
		wvYear = (WheelView) root.findViewById(R.id.year);
		wvMonth = (WheelView) root.findViewById(R.id.month);
		wvDay = (WheelView) root.findViewById(R.id.day);
		wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		// The wheel shows 1 to 12, but its index runs 0 to 11 like Calendar.MONTH, so indexes go
		// to Calendar without conversion.
		wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
		// Both year and month rebuild the day wheel, since a month's length depends on both, as
		// with February in leap years.
		OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wvYear.addChangingListener(daysFollow);
		wvMonth.addChangingListener(daysFollow);
		setContentView(root);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		timeSelectListener = listener;
	}

	/** 以 date 为初始值弹出 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
		wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
		// Needed because setCurrentItem notifies listeners only on a change, and on the first show
		// the day wheel has no adapter, which would clamp every day to index 0.
		updateDays();
		// Set after the day adapter so the clamp uses the right month length; day 31 is index 30.
		wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
			Calendar calendar = Calendar.getInstance();
			// clear() zeroes the time fields, so the chosen date falls at midnight, not at the
			// current time.
			calendar.clear();
			calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1);
			timeSelectListener.onTimeSelect(calendar.getTime());
		}
		dismiss();
	}

	/** 日的滚轮随所选年月的天数变化 */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Day 1 keeps the date valid for any month, and getActualMaximum then gives that month's
		// day count. setAdapter clamps the current day again, so index 30 becomes 27 in a 28-day
		// month.
		calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
		// 换数据时当前项超出新的天数则取最后一天
		wvDay.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/** 数字区间 [min, max] 的滚轮数据 */
	private static class NumericWheelAdapter implements WheelAdapter {
		private final int min, max;

		NumericWheelAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			// Inclusive range: 1900 to 2100 gives 201 items.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return String.valueOf(min + index);
		}

		@Override
		public int getMaximumLength() {
			// Digit count of max, which WheelView uses for its width; 4 for 2100.
			return String.valueOf(max).length();
		}
	}
}

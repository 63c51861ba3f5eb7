/*
 * Base fragment whose onCreateView runs a fixed chain of abstract setup hooks and returns the
 * inflated view. It also keeps a selected year and month: setDateTime sets them to today, and the
 * date picker overwrites them and then calls updateDisplay. One progress dialog reference is
 * shared by the show and dismiss methods.
 */
package com.brinevan.sc.ui.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Fragment 基类：按 getsavedInstanceState、onCreateView、initComponent、initData、setListener、
 * onAfterInit 的顺序建立页面；提供月份选择框与加载提示框
 */
public abstract class BaseFinalFragment extends Fragment {
	protected int mYear;
	/** 月份，0-11 */
	protected int mMonth;
	private ProgressDialog mProgressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getsavedInstanceState(savedInstanceState);
		// The two-argument overload supplies the root view that every later hook uses, so
		// initComponent must look up views before initData and setListener use them.
		View view = onCreateView(inflater, container);
		initComponent(view);
		initData();
		setListener();
		onAfterInit();
		return view;
	}

	public abstract void getsavedInstanceState(Bundle savedInstanceState);

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	public abstract void initComponent(View view);

	public abstract void initData();

	public abstract void setListener();

	public abstract void onAfterInit();

	/** 显示所选月份 */
	public abstract void updateDisplay();

	/** 以当前年月作为初始月份 */
	public void setDateTime() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
	}

	/** 月份选择框，选定后显示所选月份 */
	public void onCreateDialog() {
		// Opens on mYear and mMonth with day 1, because only year and month are kept; mMonth goes
		// in unchanged since the picker also counts months from 0. Call setDateTime first, or both
		// fields start at 0.
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				updateDisplay();
			}
		}, mYear, mMonth, 1).show();
	}

	// 显示加载提示框
	public void showLoadingDialog(String title, String message, boolean isCancel) {
		// Overwrites the stored reference, so after two shows only the later dialog can be
		// dismissed here.
		mProgressDialog = ProgressDialog.show(getActivity(), title, message, true, isCancel);
	}

	// 隐藏加载提示框
	public void dismissLoadingDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}

/*
 * Binds a list of EleAnalyEntity records to rows that show month, electricity amount and fee. The
 * adapter keeps the caller's list by reference and reads it directly in getCount, getItem and
 * getView, so later edits to that list appear once the adapter is notified. Rows are reused
 * through a CacheView tag whose getters look up each TextView on first use and keep it.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinevan.sc.ui.entity.EleAnalyEntity;
import com.brarotix.psd.R;

import java.util.List;

public class AnalyzeEleMoneyMonthAdapter extends ArrayAdapter<EleAnalyEntity> {

	private LayoutInflater inflater;
	private List<EleAnalyEntity> listData;
	private Context context;

	public AnalyzeEleMoneyMonthAdapter(Context context,
	                                   List<EleAnalyEntity> listData) {
		super(context, 0, listData);
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public EleAnalyEntity getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CacheView vc = null;
		// A new row gets a fresh CacheView stored as its tag; a recycled row reuses the tag set
		// when it was first inflated.
		if (v == null) {
			v = inflater.inflate(R.layout.analyze_ele_money_list_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}

		EleAnalyEntity epmEntity = listData.get(position);
		// A null entry skips binding, so the row keeps whatever text it already had.
		if (epmEntity != null) {
			vc.getMonth().setText(epmEntity.getDFYF());
			vc.getDianLiang().setText(epmEntity.getDL());
			vc.getMoney().setText(epmEntity.getDF());
		}

		return v;
	}

	/**
	 * Each getter calls findViewById at most once per row view and returns the cached TextView
	 * after that.
	 */
	class CacheView {

		private TextView tv_month;
		private TextView tv_money;
		private TextView tv_dianliang;

		private View v;

		private CacheView(View v) {
			this.v = v;
		}

		public TextView getMonth() {
			if (tv_month == null) {
				tv_month = (TextView) v.findViewById(R.id.tv_month);
			}
			return tv_month;
		}

		public TextView getMoney() {
			if (tv_money == null) {
				tv_money = (TextView) v.findViewById(R.id.tv_money);
			}
			return tv_money;
		}

		public TextView getDianLiang() {
			if (tv_dianliang == null) {
				tv_dianliang = (TextView) v.findViewById(R.id.tv_dianliang);
			}
			return tv_dianliang;
		}
	}
}

/*
 * Binds BillMonthEntity items to bill_month_list_item rows, showing the month text and a flag
 * image that BillPayEnum picks from the entity's pay value. Recycled rows reuse a CacheView kept
 * in the view tag, whose getters find each child view once and cache it.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.ui.entity.BillMonthEntity;
import com.brinevan.sc.ui.uienum.BillPayEnum;
import com.brarotix.psd.R;

import java.util.List;

public class MonthAdapter extends ArrayAdapter<BillMonthEntity> {

	private Context context;
	private List<BillMonthEntity> listData;
	private LayoutInflater inflater;
	
	
	public MonthAdapter(Context context, List<BillMonthEntity> listData) {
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
	public BillMonthEntity getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CacheView vc;
		if (v == null) {
			v = inflater.inflate(R.layout.bill_month_list_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		BillMonthEntity bmEntity = listData.get(position);
		// When the entity is null, nothing is set, so a recycled row keeps the month and flag it
		// showed before.
		if(bmEntity != null) {
			String pay = bmEntity.getPay();
			// The resource id from BillPayEnum is passed straight to getDrawable.
			int imageId = BillPayEnum.getImage(pay);
			vc.getFlag().setBackgroundDrawable(context.getResources().getDrawable(imageId));
			vc.getMonth().setText(bmEntity.getMonth());
		}
		return v;
	}
	
	/**
	 * Holds one row's view and caches the flag and month views after their first lookup.
	 */
	class CacheView {

		private View v;
		private ImageView ivFlag;
		private TextView tv_month;

		private CacheView(View v) {
			this.v = v;
		}

		public ImageView getFlag() {
			if (ivFlag == null) {
				ivFlag = (ImageView) v.findViewById(R.id.iv_flag);
			}
			return ivFlag;
		}
		
		public TextView getMonth() {
			if(tv_month == null) {
				tv_month = (TextView) v.findViewById(R.id.tv_month);
			}
			return tv_month;
		}
	}
}

/*
 * Shows power bill entries in bill_month_list_item rows. Each row gives the bill month from
 * getDFYF and a flag chosen by BillPayEnum from getJFBZ. The data starts as an empty list, so the
 * adapter can be attached before setData. setData only swaps the list reference. Recycled rows
 * reuse a CacheView tag that looks up each child view once.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.entity.response.PowerBillRespEntity1;
import com.brinevan.sc.ui.uienum.BillPayEnum;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class PowerBillNewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PowerBillRespEntity1> mDatas;

	public PowerBillNewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// With an empty list, getCount returns 0 until setData supplies entries.
		mDatas = new ArrayList<PowerBillRespEntity1>();
	}

	/**
	 * Only the reference is replaced here and no change notification is sent.
	 */
	public void setData(List<PowerBillRespEntity1> paramDatas) {
		this.mDatas = paramDatas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public PowerBillRespEntity1 getItem(int position) {
		return mDatas.get(position);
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
		PowerBillRespEntity1 objEntity = mDatas.get(position);
		if (objEntity != null) {
			String jfbz = objEntity.getJFBZ();
			int imageId = BillPayEnum.getImage(jfbz);
			// A result of -1 means no drawable. The flag background is then cleared, so a
			// recycled row shows no icon.
			if (imageId != -1) {
				vc.getFlag().setBackgroundDrawable(
						context.getResources().getDrawable(imageId));
			} else {
				vc.getFlag().setBackgroundDrawable(null);
			}
			vc.getMonth().setText(objEntity.getDFYF());
		}
		return v;
	}

	/**
	 * Holds one row's view and caches its flag and month views after the first lookup.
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
			if (tv_month == null) {
				tv_month = (TextView) v.findViewById(R.id.tv_month);
			}
			return tv_month;
		}
	}
}

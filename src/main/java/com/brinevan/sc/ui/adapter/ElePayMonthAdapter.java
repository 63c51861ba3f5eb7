/*
 * Lists monthly electricity payment entries and lets the user pick a single month, but only rows
 * whose month equals the month of row 0 are selectable. When the status is anything other than
 * "0", row text is shown in italics through Html. Selection state lives in the states map keyed by
 * position string. A click clears every key, marks the clicked one and calls notifyDataSetChanged
 * so all visible icons redraw. Row 0 is selected automatically once and reported to the
 * ICheckCallBack.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.ui.ICheckCallBack;
import com.brinevan.sc.ui.entity.ElePayMonthEntity;
import com.brarotix.psd.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ElePayMonthAdapter extends ArrayAdapter<ElePayMonthEntity> {

	private Context context;
	private List<ElePayMonthEntity> listData;
	private LayoutInflater inflater;
	private ICheckCallBack checkCallBack;
	private String minMonth;
	/**
	 * Keys are row positions as strings. A missing key counts as unchecked and is stored as false
	 * the first time that row is bound.
	 */
	private HashMap<String,Boolean> states = new HashMap<String,Boolean>();
	/**
	 * Set after the first automatic selection, so rebinding row 0, e.g. after
	 * notifyDataSetChanged, neither re-checks it nor fires the callback again.
	 */
	private boolean isFirstDefault = false;
	
	public ElePayMonthAdapter(Context context, List<ElePayMonthEntity> listData,ICheckCallBack checkCallBack) {
		super(context, 0, listData);
		this.context = context;
		this.listData = listData;
		this.checkCallBack = checkCallBack;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public ElePayMonthEntity getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CacheView vc;
		if (v == null) {
			v = inflater.inflate(R.layout.ele_pay_month_list_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		ElePayMonthEntity epmEntity = listData.get(position);
		if(epmEntity != null) {
			if(!"0".equals(epmEntity.getStatus())) {
				vc.getMonth().setText(Html.fromHtml("<i>"+epmEntity.getMonth()+"</i>"));
				vc.getDianLiang().setText(Html.fromHtml("<i>"+epmEntity.getDianliang()+"</i>"));
				vc.getMoney().setText(Html.fromHtml("<i>"+epmEntity.getMoney()+"</i>"));
			} else {
				vc.getMonth().setText(epmEntity.getMonth());
				vc.getDianLiang().setText(epmEntity.getDianliang());
				vc.getMoney().setText(epmEntity.getMoney());
			}
		}
		
		// The month of row 0 is the reference for every later row. For example, rows 0 and 2 with
		// the same month both show the icon and take clicks, while row 1 with another month does
		// not.
		if(position == 0) {
			minMonth = epmEntity.getMonth();
		}
		
		if(!TextUtils.isEmpty(minMonth) && minMonth.equals(epmEntity.getMonth())) {
			
			final String pos = String.valueOf(position);
			if(position == 0 && !isFirstDefault) {
				states.put(pos, true);
				checkCallBack.checkCallBack(position);
				isFirstDefault = true;
			}
			
			// The listener captures pos and position at bind time, and a new one is set on every
			// bind. Rows outside the rule get a null listener in the else branch, so a reused view
			// does not keep an old one.
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Every stored key is reset to false before the clicked position is set to
					// true, so at most one row is checked at a time.
					Iterator<String> iter = states.keySet().iterator();
					while(iter.hasNext()) {
						String key = iter.next();
						states.put(key, false);
					}
					states.put(pos, true);
					notifyDataSetChanged();
					checkCallBack.checkCallBack(position);
				}
			});
			
			boolean isChecked = false;
			if(states.get(pos) == null || !states.get(pos)) {
				isChecked = false;
				states.put(pos, false);
			} else {
				isChecked = true;
			}
			
			if(isChecked) {
				vc.getIcon().setBackgroundResource(R.drawable.icon_ep_select);
			} else {
				vc.getIcon().setBackgroundResource(R.drawable.icon_ep_not_select);
			}
			// The checked state is also kept as the icon's tag.
			vc.getIcon().setTag(isChecked);
			vc.getIcon().setVisibility(View.VISIBLE);
		} else {
			vc.getIcon().setVisibility(View.INVISIBLE);
			v.setOnClickListener(null);
			v.setClickable(false);
		}
		
		return v;
	}

	class CacheView {

		private View v;
		private TextView tv_month;
		private TextView tv_dianliang;
		private TextView tv_money;
		private ImageView imgv_icon;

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
		
		public ImageView getIcon() {
			if (imgv_icon == null) {
				imgv_icon = (ImageView) v.findViewById(R.id.imgv_icon);
			}
			return imgv_icon;
		}
	}
}

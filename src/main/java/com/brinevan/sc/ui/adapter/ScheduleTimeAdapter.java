/*
 * Shows time slots, each with a label chosen from the entity's MYBZ flag. The list starts empty,
 * setData replaces it by reference, and getCount treats a null list as empty. getView inflates
 * shedule_time_listview_item once per recycled row, keeps the two text views in a
 * ScheduleTimeItemHolder tag, and fills them from the entity at that position.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.sc.entity.response.Resp0501Entity;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTimeAdapter extends BaseAdapter {
	private Context context;
	private List<Resp0501Entity> mDatas;
	
	public ScheduleTimeAdapter(Context context) {
		this.context = context;
		mDatas = new ArrayList<Resp0501Entity>();
	}
	
	public void setData(List<Resp0501Entity> paramDatas) {
		mDatas = paramDatas;
	}
	@Override
	public int getCount() {
		// The null guard lets setData(null) show an empty list. getItem has no such guard, but the
		// list only asks for positions below this count.
		return mDatas==null ? 0 : mDatas.size();
	}

	@Override
	public Resp0501Entity getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleTimeItemHolder holder;
		if(convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shedule_time_listview_item, null);
			holder = new ScheduleTimeItemHolder();
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvTimeAvailable = (TextView) convertView.findViewById(R.id.tv_time_available);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleTimeItemHolder) convertView.getTag();
		}
		Resp0501Entity objInfo = getItem(position);
		holder.tvTime.setText(objInfo.getSD());
		String flag = objInfo.getMYBZ();
		// Only the exact uppercase string Y picks the first label. Because equals is called on the
		// literal, a null flag, a lowercase y or any other value falls to the second label without
		// throwing.
		if("Y".equals(flag)) {	// Y-已预约
			holder.tvTimeAvailable.setText("\u4e0d\u53ef\u9884\u7ea6");
		} else {
			holder.tvTimeAvailable.setText("\u53ef\u9884\u7ea6");
		}
		
		return convertView;
	}
	
	class ScheduleTimeItemHolder {
		TextView tvTime;
		TextView tvTimeAvailable;
	}

}

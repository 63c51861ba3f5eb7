/*
 * Lists power cut notices grouped by header entity. Each row shows a name and address and embeds a
 * child ListView of that header's cut entries. On every bind it builds a fresh
 * PowerCutNewChildAdapter for the row's entries, sizes the child list through ListViewUtil and
 * attaches a click listener. The listener opens a dialog with the chosen entry's area, start time,
 * expected end time and reason. The fields childData, lvChild and dialog hold only the values from
 * the most recent bind or click.
 */
package com.brinevan.sc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.entity.response.PowerCutRespEntity;
import com.brinevan.sc.entity.response.PowerCutRespHeaderEntity;
import com.brinevan.sc.util.ListViewUtil;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class PowerCutNewAdapter extends BaseAdapter {

	private Context context;
	private List<PowerCutRespHeaderEntity> parentData;
	private List<PowerCutRespEntity> childData;
	private LayoutInflater inflater;
	private PowerCutNewChildAdapter mChildAdapter;
	
	/**
	 * Assigned in getView and read right after by ClickListView, so ClickListView must run after
	 * lvChild is set in the same bind.
	 */
	private ListView lvChild;
	private Dialog dialog;
			
	public PowerCutNewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		parentData = new ArrayList<PowerCutRespHeaderEntity>();
		childData = new ArrayList<PowerCutRespEntity>();
		
	}
	
	/**
	 * The child adapter passed here is replaced on the next getView, which builds its own adapter
	 * for each row.
	 */
	public void setData(List<PowerCutRespHeaderEntity> parentData,PowerCutNewChildAdapter childAdapter) {
		this.parentData = parentData;
		this.mChildAdapter = childAdapter;
	}

	@Override
	public int getCount() {
		return parentData.size();
	}

	@Override
	public PowerCutRespHeaderEntity getItem(int position) {
		return parentData.get(position);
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
			v = inflater.inflate(R.layout.power_cut_list_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		PowerCutRespHeaderEntity pcEntity = parentData.get(position);
		if(pcEntity != null) {
			vc.getName().setText(pcEntity.getYHMC());
			vc.getAddress().setText(pcEntity.getYDDZ());
			
			childData = pcEntity.getList();
			lvChild = vc.getCIList();
			
			// A new child adapter is made per bind, so a recycled row shows only the current
			// header's entries.
			mChildAdapter = new PowerCutNewChildAdapter(context);
			mChildAdapter.setData(childData);
			lvChild.setAdapter(mChildAdapter);
			// Sizes the nested list from its children, since it sits inside a row of the outer
			// list.
			ListViewUtil.setListViewHeightBasedOnChildren(lvChild,0);
			// The listener captures this row's entry list, so a click position maps into the right
			// entries even after childData is overwritten by later binds.
			ClickListView(childData);
		}
		return v;
	}
	
	private void ClickListView(final List<PowerCutRespEntity> ciList) {
		lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PowerCutRespEntity ciBean = ciList.get(position);
				createDialog(ciBean);
			}
		});
	}
	
	private void createDialog(PowerCutRespEntity ciBean) {
		
		// A new Dialog is built on every click, and the dialog field keeps only the latest one.
		dialog = new Dialog(context, R.style.MyDialog);
		
		//获取数据
		String area = ciBean.getSSQY();
		String startTime = ciBean.getTDKSSJ();
		String endTime = ciBean.getYJFDSJ();
		String desc = ciBean.getTDYY();
		
		//初始化数据
		View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_cut_info, null);  
		dialog.setContentView(textEntryView);  
		TextView tvArea = (TextView) textEntryView.findViewById(R.id.tv_area_id);  
		TextView view = (TextView) textEntryView.findViewById(R.id.tv_load);  
		TextView tvStartTime = (TextView) textEntryView.findViewById(R.id.tv_start_time); 
		TextView tvEndTime = (TextView) textEntryView.findViewById(R.id.tv_end_time);
		TextView tvDesc = (TextView) textEntryView.findViewById(R.id.tv_cut_info_desc); 
		
		//设置数据
		tvArea.setText(area);
		tvStartTime.setText(startTime);
		tvEndTime.setText(endTime);
		tvDesc.setText(desc);
		
	    // Lets a tap outside the dialog dismiss it.
	    dialog.setCanceledOnTouchOutside(true);  
	    dialog.show();  
	}

	class CacheView {

		private View v;
		private TextView tv_name;
		private TextView tv_address;
		private ListView lv_cut_info;
		
		private CacheView(View v) {
			this.v = v;
		}
		
		public TextView getName() {
			if(tv_name == null) {
				tv_name = (TextView) v.findViewById(R.id.name_id);
			}
			return tv_name;
		}
		
		public TextView getAddress() {
			if(tv_address == null) {
				tv_address = (TextView) v.findViewById(R.id.address_id);
			}
			return tv_address;
		}
		
		public ListView getCIList() {
			if(lv_cut_info == null) {
				lv_cut_info = (ListView) v.findViewById(R.id.cut_info_list);
			}
			return lv_cut_info;
		}
	}
}

/*
 * Shows bound user accounts from a list supplied through setData, with code, name, address and a
 * status button per row. The entity's status flag is turned into one of three status labels, and
 * BindStatusEnum maps that label to the background drawable of the status button. Rows are
 * recycled through a CacheView tag whose getters find each child view once.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinevan.sc.entity.response.ManagerAccountRespEntity;
import com.brinevan.sc.ui.uienum.BindStatusEnum;
import com.brarotix.psd.R;

import java.util.List;

public class ManagerAccountAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ManagerAccountRespEntity> listDatas;
	private View view;
	
	public ManagerAccountAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * The list is stored as given, and listDatas starts unset. setData must therefore run before
	 * the adapter is attached, because getCount reads the list directly.
	 */
	public void setData(List<ManagerAccountRespEntity> paramData) {
		this.listDatas = paramData;
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public ManagerAccountRespEntity getItem(int position) {
		return listDatas.get(position);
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
			v = inflater.inflate(R.layout.bind_user_list_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		
		ManagerAccountRespEntity entity = listDatas.get(position);
		if(entity != null) {
			vc.getCode().setText(entity.getYHBH());
			vc.getName().setText(entity.getYHMC());
			String status = "";
			// Flags "0" and "2" pick their own labels. Every other value, including null, falls to
			// the third label, so any flag still yields a label and an image.
			String ztbz = entity.getZTBZ();
			if("0".equals(ztbz)) {
				status = "正常";
			} else if("2".equals(ztbz)) {
				status = "审核中";
			}
			else {
				status = "不通过";
			}
			// The same label string drives both the drawable lookup and the button text, so the
			// two always match.
			int imageId = BindStatusEnum.getImage(status);
			vc.getStatus().setBackgroundDrawable(context.getResources().getDrawable(imageId));
			vc.getStatus().setText(status);
			vc.getAddress().setText(entity.getYDDZ());	
		}
		return v;
	}

	class CacheView {

		private View v;
		private Button iv_status;
		private TextView tv_code;
		private TextView tv_name;
		private TextView tv_address;

		private CacheView(View v) {
			this.v = v;
		}

		public TextView getCode() {
			if (tv_code == null) {
				tv_code = (TextView) v.findViewById(R.id.tv_code);
			}
			return tv_code;
		}
		
		public TextView getName() {
			if(tv_name == null) {
				tv_name = (TextView) v.findViewById(R.id.tv_name);
			}
			
			return tv_name;
		}
		
		public TextView getAddress() {
			if(tv_address == null) {
				tv_address = (TextView) v.findViewById(R.id.tv_address);
			}
			return tv_address;
		}
		
		public Button getStatus() {
			if(iv_status == null) {
				iv_status = (Button) v.findViewById(R.id.iv_status);
			}
			
			return iv_status;
		}
	}
}

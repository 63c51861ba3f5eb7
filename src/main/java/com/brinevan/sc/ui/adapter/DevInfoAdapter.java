/*
 * Binds a list of DevInfoEntity items to rows of the dev_info_item layout, each with a type
 * spinner, an editable value field and a delete icon. getView reuses recycled rows through a
 * CacheView kept as the row's tag, then sets the spinner and value from the entity at that
 * position. Tapping the delete icon passes the row position, as a string, to the NotifyInter given
 * to the constructor.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.brinevan.sc.ui.entity.DevInfoEntity;
import com.brinevan.sc.ui.inter.NotifyInter;
import com.brarotix.psd.R;

import java.util.List;

public class DevInfoAdapter extends ArrayAdapter<DevInfoEntity> {

	private Context context;
	private List<DevInfoEntity> listData;
	private LayoutInflater inflater;
	private NotifyInter inter;
	
	public DevInfoAdapter(Context context,
			List<DevInfoEntity> listData,NotifyInter inter) {
		super(context, 0, listData);
		this.context = context;
		this.listData = listData;
		this.inter = inter;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public DevInfoEntity getItem(int position) {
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
			v = inflater.inflate(R.layout.dev_info_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		DevInfoEntity devEntity = listData.get(position);
		// The delete icon's view id is overwritten with the row position on every bind, so a
		// recycled row carries its current position. The click listener reads it back from the
		// clicked view, e.g. row 3 gets id 3 and notifies "3".
		vc.getDelBtn().setId(position);
		if(devEntity != null) {
			String type = devEntity.getType();
			setType(vc.getDevType(), type);
			vc.getValue().setText(devEntity.getValue());
			
			vc.getDelBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("v.getId()===="+v.getId());
					inter.notityInfo(v.getId()+"");
				}
			});
		}
		return v;
	}

	
	/**
	 * Maps four fixed type strings to spinner indices 0 to 3. Any other value, including null,
	 * leaves the current selection, which on a recycled row is whatever the previous item set.
	 */
	private void setType(Spinner sp,String type) {
		
		if("电热水器".equals(type)) {
			sp.setSelection(0);
		} else if("空调".equals(type)) {
			sp.setSelection(1);
		} else if("洗衣机".equals(type)) {
			sp.setSelection(2);
		} else if("电磁炉".equals(type)) {
			sp.setSelection(3);
		}
	}
	
	
	/**
	 * Wraps one inflated row and looks up each child view only on first request, caching it so
	 * later binds of the recycled row skip findViewById.
	 */
	class CacheView {

		private View v;
		private Spinner sp_type;
		private EditText et_value;
		private ImageView del_btn;
		
		private CacheView(View v) {
			this.v = v;
		}
		
		public ImageView getDelBtn() {
			if(del_btn == null) {
				del_btn = (ImageView) v.findViewById(R.id.del_btn_id);
			}
			return del_btn;
		}
		
		public Spinner getDevType() {
			if(sp_type == null) {
				sp_type = (Spinner) v.findViewById(R.id.sp_dev);
			}
			return sp_type;
		}
		
		public EditText getValue() {
			if(et_value == null) {
				et_value = (EditText) v.findViewById(R.id.et_value);
			}
			return et_value;
		}
	}
}

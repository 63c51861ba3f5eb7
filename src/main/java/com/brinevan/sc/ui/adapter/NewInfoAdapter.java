/*
 * Binds NewInfoEntity items to new_info_item rows. Each row gets a button whose background comes
 * from the entity's drawable id, plus a title and a content text. Recycled rows reuse a CacheView
 * stored as the view tag, and its getters look up each child view once.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinevan.sc.ui.entity.NewInfoEntity;
import com.brarotix.psd.R;

import java.util.List;

public class NewInfoAdapter extends ArrayAdapter<NewInfoEntity> {

	private Context context;
	private List<NewInfoEntity> listData;
	private LayoutInflater inflater;
	
	public NewInfoAdapter(Context context, List<NewInfoEntity> listData) {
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
	public NewInfoEntity getItem(int position) {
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
			v = inflater.inflate(R.layout.new_info_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		NewInfoEntity csEntity = listData.get(position);
		if(csEntity != null) {
			// getImageId is used directly as a drawable resource id, so each entity must carry a
			// valid resource id.
			vc.getImageBtn().setBackgroundDrawable(context.getResources().getDrawable(csEntity.getImageId()));
			vc.getTitleName().setText(csEntity.getTitle());
			vc.getContentName().setText(csEntity.getContent());
		}
		
		return v;
	}
	
	/**
	 * Alternates row colours by parity, e.g. position 3 gets very_light_blue and position 4 gets
	 * white.
	 */
	@SuppressWarnings("deprecation")
	private void setBackgroundTurn(int position,View v) {
		if (position % 2 == 1) {
			v.setBackgroundColor(context.getResources().getColor(R.color.very_light_blue));
		} else {
			v.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Caches the button, title and content views of one row after their first lookup.
	 */
	class CacheView {

		private View v;
		private Button imageBtn;
		private TextView tv_title;
		private TextView tv_content;
		
		private CacheView(View v) {
			this.v = v;
		}
		
		public Button getImageBtn() {
			if(imageBtn == null) {
				imageBtn = (Button) v.findViewById(R.id.cs_image);
			}
			return imageBtn;
		}

		public TextView getTitleName() {
			if(tv_title == null) {
				tv_title = (TextView) v.findViewById(R.id.tv_title);
			}
			return tv_title;
		}
		
		public TextView getContentName() {
			if(tv_content == null) {
				tv_content = (TextView) v.findViewById(R.id.tv_content);
			}
			return tv_content;
		}
	}
}

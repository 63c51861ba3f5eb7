/*
 * Binds EleServiceEntity items to tiles of an icon and a label. The adapter keeps the caller's
 * list by reference for count, item and view lookups. Each entity carries a drawable resource ID,
 * which is resolved through the context's resources at bind time. Child views are fetched lazily
 * and cached in a CacheView stored as each row's tag.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.ui.entity.EleServiceEntity;
import com.brarotix.psd.R;

import java.util.List;

public class BusinessInfoAdapter extends ArrayAdapter<EleServiceEntity> {
	
	private LayoutInflater inflater;
	private List<EleServiceEntity> listData;
	private Context context;

	public BusinessInfoAdapter(Context context,
			List<EleServiceEntity> listData) {
		super(context, 0, listData);
		this.context = context;
		this.listData = listData;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return listData.size();
	}

	public EleServiceEntity getItem(int position) {
		return listData.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CacheView vc = null;
		if (v == null) {
			// Only a new row is inflated and given a CacheView; a recycled row reuses its tag.
			v = inflater.inflate(R.layout.activity_hp_business_item, null);
			vc = new CacheView(v);
			v.setTag(vc);
		} else {
			vc = (CacheView) v.getTag();
		}
		
		EleServiceEntity devEntity = listData.get(position);
		if(devEntity != null){
			// The entity's drawable ID is set as the ImageView's background rather than its image
			// source. A null entity skips binding and leaves the tile's previous content.
			vc.getImg().setBackgroundDrawable(context.getResources().getDrawable(devEntity.getImgId()));
			vc.getValue().setText(devEntity.getTvText());
		}
		
		return v;
	}

	/**
	 * Getters look up each child view on first call and return the cached reference after that.
	 */
	class CacheView {
		
		private ImageView img;
		private TextView  etText;
		private ImageView infoImg;
		
		private View v;
		
		private CacheView(View v){
			this.v = v;
		}
		
		public ImageView getImg(){
			if(img == null){
				img = (ImageView) v.findViewById(R.id.iv_id);
			}
			return img;
		}
		
		public TextView getValue(){
			if(etText == null){
				etText = (TextView) v.findViewById(R.id.tv_id);
			}
			return etText;
		}
		
		public ImageView getInfoImg(){
			if(infoImg == null){
				infoImg = (ImageView) v.findViewById(R.id.info_id);
			}
			return infoImg;
		}
	}
}

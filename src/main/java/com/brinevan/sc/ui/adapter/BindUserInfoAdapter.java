/*
 * Lists bound accounts, one row per Resp0104Entity, showing its YDBH, YHMC and YDDZ values. Data
 * starts as an empty list, and setData swaps in the caller's list by reference. getCount treats a
 * null list as zero rows. Row views are recycled through a FollowItemHolder tag.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.sc.entity.response.Resp0104Entity;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class BindUserInfoAdapter extends BaseAdapter {

    private Context mContext;

    private List<Resp0104Entity> mInfos;

    public BindUserInfoAdapter(Context context) {
        mContext = context;
        mInfos = new ArrayList<Resp0104Entity>();
    }

    public void setData(List<Resp0104Entity> paramData) {
        mInfos = paramData;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView for an item.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowItemHolder holder;
        // The three TextViews are looked up only when a row is first inflated; recycled rows take
        // them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.bind_userinfo_listview_item, null);
            holder = new FollowItemHolder();
            holder.ydbh = (TextView) convertView.findViewById(R.id.item_ydbh);
            holder.yhm = (TextView) convertView.findViewById(R.id.item_yhm);
            holder.yddz = (TextView) convertView.findViewById(R.id.item_yddz);
            convertView.setTag(holder);
        } else {
            holder = (FollowItemHolder) convertView.getTag();
        }

        // getItem returns the entity at the same index, since positions are below getCount.
        Resp0104Entity objInfo = (Resp0104Entity) getItem(position);
        holder.ydbh.setText(objInfo.getYDBH());
        holder.yhm.setText(objInfo.getYHMC());
        holder.yddz.setText(objInfo.getYDDZ());

        return convertView;
    }

    class FollowItemHolder {
        TextView ydbh;
        TextView yhm;
        TextView yddz;
    }
}

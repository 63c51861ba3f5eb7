/*
 * Backs a list of power-cut records. The constructor starts with an empty list, setData swaps in
 * the caller's list, and the list widget pulls rows through getCount, getItem and getView. Each
 * row is inflated from cut_info_list_item once and then recycled, with a CacheView kept as the
 * view's tag so reused rows skip child lookups. getView copies four string fields of the record
 * into the row's area, status, start-time and end-time text views.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.entity.response.PowerCutRespEntity;
import com.brarotix.psd.R;

import java.util.ArrayList;
import java.util.List;

public class PowerCutNewChildAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PowerCutRespEntity> mData;

    public PowerCutNewChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Starting with an empty list lets getCount return 0 before any setData call.
        mData = new ArrayList<PowerCutRespEntity>();
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so the list redraws only
     * when the caller asks for it. A null argument would make getCount throw.
     */
    public void setData(List<PowerCutRespEntity> paramData) {
        mData = paramData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PowerCutRespEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CacheView vc = null;
        if (null == v) {
            // With a null parent, the root's layout_* attributes from the XML are not applied.
            v = inflater.inflate(R.layout.cut_info_list_item, null);
            vc = new CacheView(v);
            // The tag ties the holder to the view, so a recycled view goes to the else branch and
            // reuses its cached children.
            v.setTag(vc);
        } else {
            vc = (CacheView) v.getTag();
        }

        PowerCutRespEntity objEntity = mData.get(position);

        // A null record leaves a recycled row showing whatever the previous record put there.
        if (null != objEntity) {
            vc.getArea().setText(objEntity.getSSQY());
            vc.getStatus().setText(objEntity.getTDLXMC());
            vc.getStartTime().setText(objEntity.getTDKSSJ());
            vc.getEndTime().setText(objEntity.getYJFDSJ());
        }

        return v;
    }

    /**
     * Holds the row root and caches each child view on its first request, so findViewById runs at
     * most once per child per row.
     */
    class CacheView {
        private View v;
        private TextView tv_area;
        private TextView tv_status;
        private TextView tv_start_time;
        private TextView tv_end_time;
        private ImageView status_iv_id;

        private CacheView(View v) {
            this.v = v;
        }

        public TextView getArea() {
            if (null == tv_area) {
                tv_area = (TextView) v.findViewById(R.id.tv_area);
            }
            return tv_area;
        }

        public TextView getStatus() {
            if (null == tv_status) {
                tv_status = (TextView) v.findViewById(R.id.tv_status);
            }
            return tv_status;
        }

        public ImageView getStatusIV() {
            if (null == status_iv_id) {
                status_iv_id = (ImageView) v.findViewById(R.id.status_iv_id);
            }
            return status_iv_id;
        }

        public TextView getStartTime() {
            if (null == tv_start_time) {
                tv_start_time = (TextView) v.findViewById(R.id.tv_start_time);
            }
            return tv_start_time;
        }

        public TextView getEndTime() {
            if (null == tv_end_time) {
                tv_end_time = (TextView) v.findViewById(R.id.tv_end_time);
            }
            return tv_end_time;
        }

    }

}

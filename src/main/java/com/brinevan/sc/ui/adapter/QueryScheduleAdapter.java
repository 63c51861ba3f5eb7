/*
 * Lists schedule query results through an ArrayAdapter whose count, item and id methods are
 * overridden to read the constructor's list directly. Each row is inflated from
 * query_schedule_listview_item once, tagged with a CacheView and recycled, and the holder finds
 * its child views lazily on first use. getView writes a 1-based row number into a button and four
 * string fields of the entity into text views.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinevan.sc.entity.response.QueryScheduleItemRespEntity;
import com.brarotix.psd.R;

import java.util.List;

public class QueryScheduleAdapter extends ArrayAdapter<QueryScheduleItemRespEntity> {
    private Context context;
    private List<QueryScheduleItemRespEntity> listData;
    private LayoutInflater inflater;

    public QueryScheduleAdapter(Context context, List<QueryScheduleItemRespEntity> listData) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default text view.
        super(context, 0, listData);
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor, so that list must not be null.
        return listData.size();
    }

    @Override
    public QueryScheduleItemRespEntity getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CacheView vc = null;
        if (null == v) {
            v = inflater.inflate(R.layout.query_schedule_listview_item, null);
            vc = new CacheView(v);
            v.setTag(vc);
        } else {
            vc = (CacheView) v.getTag();
        }

        QueryScheduleItemRespEntity entity = listData.get(position);
        // Displayed numbers are 1-based: position 0 shows 1, and position 4 shows 5.
        int no = position + 1;
        // A null entity leaves the recycled row's previous number and text in place.
        if (null != entity) {
            vc.getNo().setText(String.valueOf(no));
            vc.getCode().setText(entity.getBZBH());
            vc.getDate().setText(entity.getSQRQ());
            vc.getType().setText(entity.getSQLB());
            vc.getSignType().setText(entity.getDQHJ());
        }

        return v;
    }

    /**
     * Caches the number button and four text views, each found by id on its first request and
     * reused afterwards.
     */
    class CacheView {
        private View v;
        private Button no;
        private TextView tv_code;
        private TextView tv_sign_type;
        private TextView tv_date;
        private TextView tv_type;

        private CacheView(View v) {
            this.v = v;
        }

        public Button getNo() {
            if (null == no) {
                no = (Button) v.findViewById(R.id.no_id);
            }
            return no;
        }

        public TextView getCode() {
            if (null == tv_code) {
                tv_code = (TextView) v.findViewById(R.id.tv_code);
            }
            return tv_code;
        }

        public TextView getSignType() {
            if (null == tv_sign_type) {
                tv_sign_type = (TextView) v.findViewById(R.id.tv_sign_type);
            }
            return tv_sign_type;
        }

        public TextView getDate() {
            if (null == tv_date) {
                tv_date = (TextView) v.findViewById(R.id.tv_date);
            }
            return tv_date;
        }

        public TextView getType() {
            if (null == tv_type) {
                tv_type = (TextView) v.findViewById(R.id.tv_type);
            }
            return tv_type;
        }
    }
}

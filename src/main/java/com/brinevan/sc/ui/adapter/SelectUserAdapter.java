/*
 * Lists login-info records through an ArrayAdapter whose count, item and id methods read the
 * constructor's list directly. Each row from item_select_user_info is inflated once and recycled
 * with a CacheView tag that finds its child views lazily. getView writes a 1-based number into a
 * button and four string fields into the name, code, area and address views.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinevan.sc.entity.response.LoginInfoRespEntity;
import com.brarotix.psd.R;

import java.util.List;

public class SelectUserAdapter extends ArrayAdapter<LoginInfoRespEntity> {
    private Context mContext;
    private List<LoginInfoRespEntity> listData;
    private LayoutInflater inflater;

    public SelectUserAdapter(Context context, List<LoginInfoRespEntity> listData) {
        // Resource id 0 is passed because getView inflates item_select_user_info itself.
        super(context, 0, listData);
        this.mContext = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the constructor's list, which must not be null.
        return listData.size();
    }

    @Override
    public LoginInfoRespEntity getItem(int position) {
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
        if (null == v) {
            v = inflater.inflate(R.layout.item_select_user_info, null);
            vc = new CacheView(v);
            v.setTag(vc);
        } else {
            vc = (CacheView) v.getTag();
        }

        LoginInfoRespEntity entity = listData.get(position);

        // A null entry leaves the recycled row showing the previous row's values.
        if (null != entity) {
            // Row numbers start at 1: position 0 shows 1, and position 9 shows 10.
            String no = String.valueOf(position + 1);
            vc.getNo().setText(no);
            vc.getName().setText(entity.getYHMC());
            vc.getCode().setText(entity.getYHBH());
            vc.getArea().setText(entity.getSSQY());
            vc.getAddress().setText(entity.getYDDZ());
        }
        return v;
    }

    /**
     * Keeps the row root and caches the number button and four text views after each one's first
     * findViewById.
     */
    class CacheView {
        private View v;
        private Button no_id;
        private TextView ele_code_id;
        private TextView name_id;
        private TextView address_id;
        private TextView area_id;

        private CacheView(View v) {
            this.v = v;
        }

        public Button getNo() {
            if (no_id == null) {
                no_id = (Button) v.findViewById(R.id.no_id);
            }
            return no_id;
        }

        /**
         * The code view is found under ele_code_id and cached in the field of the same name.
         */
        public TextView getCode() {
            if (null == ele_code_id) {
                ele_code_id = (TextView) v.findViewById(R.id.ele_code_id);
            }
            return ele_code_id;
        }

        public TextView getName() {
            if (null == name_id) {
                name_id = (TextView) v.findViewById(R.id.name_id);
            }
            return name_id;
        }

        public TextView getAddress() {
            if (address_id == null) {
                address_id = (TextView) v.findViewById(R.id.address_id);
            }
            return address_id;
        }

        public TextView getArea() {
            if (area_id == null) {
                area_id = (TextView) v.findViewById(R.id.area_id);
            }
            return area_id;
        }
    }
}

/*
 * Shows service entries as an icon with a label, through an ArrayAdapter whose count, item and id
 * methods read the constructor's list directly. Rows from activity_hp_service_item are inflated
 * once and recycled with a CacheView tag that looks up the image and text views lazily. Each
 * entity supplies a drawable resource id, set as the image view's background, and the label text.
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

public class ServiceInfoAdapter extends ArrayAdapter<EleServiceEntity> {

    private Context context;
    private List<EleServiceEntity> listData;
    private LayoutInflater inflater;

    public ServiceInfoAdapter(Context context, List<EleServiceEntity> listData) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, listData);
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the constructor's list, which must not be null.
        return listData.size();
    }

    @Override
    public EleServiceEntity getItem(int position) {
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
            v = inflater.inflate(R.layout.activity_hp_service_item, null);
            vc = new CacheView(v);
            v.setTag(vc);
        } else {
            vc = (CacheView) v.getTag();
        }
        EleServiceEntity devEntity = listData.get(position);

        // A null entity leaves the recycled row's previous icon and label showing.
        if (null != devEntity) {
            // The icon is applied as the view's background, not its image source, so it stretches
            // to the view bounds. getImgId must name an existing drawable, or getDrawable throws
            // Resources.NotFoundException.
            vc.getImg().setBackgroundDrawable(context.getResources().getDrawable(devEntity.getImgId()));
            vc.getValue().setText(devEntity.getTvText());
        }

        return v;
    }

    /**
     * Caches the row's icon and label views after their first lookup, so each findViewById runs at
     * most once per row.
     */
    class CacheView {
        private View v;
        private ImageView img;
        private TextView etText;

        private CacheView(View v) {
            this.v = v;
        }

        public ImageView getImg() {
            if (img == null) {
                img = (ImageView) v.findViewById(R.id.iv_id);
            }
            return img;
        }

        /**
         * The label is found under tv_id and cached in etText.
         */
        public TextView getValue() {
            if (null == etText) {
                etText = (TextView) v.findViewById(R.id.tv_id);
            }
            return etText;
        }
    }
}

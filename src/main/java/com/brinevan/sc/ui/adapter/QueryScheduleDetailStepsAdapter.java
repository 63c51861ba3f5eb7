/*
 * Draws a vertical list of process steps, each row holding a middle line, a bottom connector, a
 * date and a step name. getView inflates business_step_list_item once per recycled row and stores
 * a CacheView, whose constructor records the middle line's inflated layout params. The last row
 * hides its bottom connector and pushes the middle line down with a 100 px top margin, while every
 * other row restores the saved params and shows the connector. Restoring is needed because a
 * recycled view that was once the last row would otherwise keep those settings. The step name
 * comes from the entity.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.sc.entity.response.QueryScheduleDetailsItem1RespEntity;
import com.brarotix.psd.R;

import java.util.List;

public class QueryScheduleDetailStepsAdapter extends ArrayAdapter<QueryScheduleDetailsItem1RespEntity> {
    private Context context;
    private List<QueryScheduleDetailsItem1RespEntity> listData;
    private LayoutInflater inflater;

    public QueryScheduleDetailStepsAdapter(Context context, List<QueryScheduleDetailsItem1RespEntity> listData) {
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
    public QueryScheduleDetailsItem1RespEntity getItem(int position) {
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
            v = inflater.inflate(R.layout.business_step_list_item, null);
            vc = new CacheView(v);
            v.setTag(vc);
        } else {
            vc = (CacheView) v.getTag();
        }

        LinearLayout.LayoutParams ll1 = null;
        QueryScheduleDetailsItem1RespEntity entity = listData.get(position);
        // no is the 0-based position and is compared with size - 1 to find the last row.
        int no = position;
        // The drawable is fetched from resources on every getView call, and only its bitmap height
        // is read.
        BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_blue);
        // 图标高度为 23 时底部连线设为透明
        if (bd.getBitmap().getHeight() == 23)
            vc.getButtom().setBackgroundColor(0x00000000);
        if (null != entity) {
            // With 3 steps, only position 2 takes this branch; in a one-step list the only row
            // counts as last.
            if (no == listData.size() - 1) {
                vc.getButtom().setVisibility(View.GONE);
                // Fresh params fill the parent both ways with a 100 px top margin and replace the
                // inflated ones on the middle line.
                ll1 = setLinearLayoutMargin(0, 100);
                vc.getMiddle().setLayoutParams(ll1);
            } else {
                // Every other row gets its inflated middle line params back, a 2 px top padding
                // and a visible connector.
                vc.getMiddle().setLayoutParams(vc.middleParams);
                vc.getMiddle().setPadding(0, 2, 0, 0);
                vc.getButtom().setVisibility(View.VISIBLE);
            }
            // Every row gets the same literal here; nothing from the entity reaches the date view.
            vc.getDate().setText("2014");
            vc.getType().setText(entity.getHJMC());
            entity.getHJBH();
        }

        return v;
    }

    /**
     * Builds new FILL_PARENT params with the given left and top margins in pixels, leaving the
     * right and bottom margins at 0.
     */
    private LinearLayout.LayoutParams setLinearLayoutMargin(int marginLeft, int marginTop) {
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ll.setMargins(marginLeft, marginTop, 0, 0);
        return ll;
    }

    /**
     * Caches the row's views on their first lookup. The middle line's params are captured at
     * construction, before getView can replace them, so they stay the inflated originals.
     */
    class CacheView {
        private View v;
        private TextView tv_buttom;
        private TextView tv_middle;
        private TextView tv_date;
        private TextView tv_type;
        private ImageView circle_shape;
        private ViewGroup.LayoutParams middleParams;

        private CacheView(View v) {
            this.v = v;
            // Calling getMiddle here also fills its cache; the layout must contain tv_last, or
            // getLayoutParams throws on null.
            middleParams = getMiddle().getLayoutParams();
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

        public TextView getMiddle() {
            if (null == tv_middle) {
                // The middle line is looked up under the id tv_last.
                tv_middle = (TextView) v.findViewById(R.id.tv_last);
            }
            return tv_middle;
        }

        public TextView getButtom() {
            if (null == tv_buttom) {
                tv_buttom = (TextView) v.findViewById(R.id.tv_buttom);
            }
            return tv_buttom;
        }

        public ImageView getCircleImg() {
            if (null == circle_shape) {
                circle_shape = (ImageView) v.findViewById(R.id.circle_shape);
            }
            return circle_shape;
        }
    }
}

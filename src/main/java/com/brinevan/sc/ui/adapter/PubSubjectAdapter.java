/*
 * Renders subject rows with a title and an optional remote image, using the context and list held
 * by BaseListAdapter. Each inflated row keeps a ViewCache tag holding its image and title views.
 * When the entity has an image path, that path is joined onto the base request URL and handed to
 * ImageUtil for asynchronous loading into the row's image view, with a directory from FileUtil.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.ui.entity.PubSubjectEntity;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.ImageUtil;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.List;

public class PubSubjectAdapter extends BaseListAdapter<PubSubjectEntity> {

    public PubSubjectAdapter(Context context, List<PubSubjectEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache vc = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_pubsubject_item, null);
            vc = new ViewCache();
            vc.img = (ImageView) convertView.findViewById(R.id.item_pubsubject_img);
            vc.title = (TextView) convertView.findViewById(R.id.item_pubsubject_title_txt);
            convertView.setTag(vc);
        } else {
            vc = (ViewCache) convertView.getTag();
        }

        vc.title.setText(list.get(position).getSUBJECT());
        // Rows without an image path clear the drawable, so a recycled row does not keep the
        // previous row's picture.
        if (Utils.isNotNull(list.get(position).getIMAGE_URL())) {

            // This request entity is built only so its base URL string can be read.
            BaseRequestEntity re = new BaseRequestEntity("");
            String reUrl=re.getUrlString();
            // The regex matches a single backslash and swaps it for a forward slash. For example,
            // a path of a\b.png becomes base + /epower/a/b.png.
            String imageUrl = list.get(position).getIMAGE_URL().replaceAll("\\\\", "/");
            StringBuilder sb = new StringBuilder();
            sb.append(reUrl).append("/epower/").append(imageUrl);
            ImageUtil.asyncImageLoad(vc.img, sb.toString(), FileUtil.getImageDirs(), null);
        } else {
            vc.img.setImageDrawable(null);
        }
        return convertView;
    }

    public class ViewCache {
        private ImageView img;
        private TextView title;
    }

}

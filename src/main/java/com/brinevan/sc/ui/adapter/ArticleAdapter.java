/*
 * Renders article rows with a title, a publish date and an optional thumbnail, using the context
 * and list held by BaseListAdapter. Child views are found once per inflated row and kept in a
 * ViewCache tag. Thumbnails are loaded asynchronously by ImageUtil from a URL built on the request
 * base address.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.ui.entity.ArticleEntity;
import com.brinevan.sc.util.FileUtil;
import com.brinevan.sc.util.ImageUtil;
import com.brinevan.sc.util.Utils;
import com.brarotix.psd.R;

import java.util.List;

public class ArticleAdapter extends BaseListAdapter<ArticleEntity> {

    public ArticleAdapter(Context context, List<ArticleEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache viewCache;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_article_item, null);
            viewCache = new ViewCache();

            viewCache.img = (ImageView) convertView
                    .findViewById(R.id.item_article_img);
            viewCache.titleTxt = (TextView) convertView
                    .findViewById(R.id.item_article_title_txt);
            viewCache.dateText = (TextView) convertView
                    .findViewById(R.id.item_article_date_txt);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        viewCache.titleTxt.setText(list.get(position)
                .getINFO_TITLE());

        viewCache.dateText.setText(list.get(position).getPUBLISH_DATE());

        // With an image path present, backslashes become slashes and the path is appended to the
        // base URL plus /epower/. For base B and path img\a.jpg the result is B/epower/img/a.jpg.
        if (Utils.isNotNull(list.get(position)
                .getSMALL_IMAGE_URL())) {
            String reUrl = new BaseRequestEntity("").getUrlString();
            String imageUrl = list.get(position)
                    .getSMALL_IMAGE_URL().replaceAll("\\\\", "/");
            StringBuilder sb = new StringBuilder();
            sb.append(reUrl).append("/epower/").append(imageUrl);

            // Loading is handed to ImageUtil together with the image directory from FileUtil.
            ImageUtil.asyncImageLoad(viewCache.img, sb.toString(), FileUtil.getImageDirs(), null);
        } else {
            // Clearing the drawable stops a recycled row from still showing the previous article's
            // image.
            viewCache.img.setImageDrawable(null);
        }

        return convertView;
    }

    public class ViewCache {

        private ImageView img;

        private TextView titleTxt;

        private TextView dateText;
    }
}

/*
 * Shows attachment files as image thumbnails decoded straight from their file paths. The list
 * starts empty. setData replaces it by reference, not by copy, so callers must notify the adapter
 * afterwards for the change to appear.
 */
package com.brinevan.sc.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotix.psd.R;

import java.util.ArrayList;

public class AttachmentsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private ArrayList<String> attachPaths = new ArrayList<String>();

    public AttachmentsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return attachPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return attachPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.check_attach_layout, null);
            holder = new AttachHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (AttachHolder) convertView.getTag();
        }

        String attachfile = (String) getItem(position);
        // Each bind decodes the file at that path. BitmapFactory returns null when the file can't
        // be decoded, which leaves the icon blank.
        Bitmap bitmap = BitmapFactory.decodeFile(attachfile);
        holder.icon.setImageBitmap(bitmap);
        // The name label is always emptied, so only the image identifies an attachment.
        holder.name.setText("");

        return convertView;
    }
    class AttachHolder {
        ImageView icon;
        TextView name;
    }
    /**
     * Swaps the backing list for the caller's list; getCount and getView read it from then on.
     */
    public void setData(ArrayList<String> paramPaths) {
        attachPaths = paramPaths;
    }
}

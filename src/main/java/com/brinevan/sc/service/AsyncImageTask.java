/*
 * Loads an image through ImageUtil.getImage with a cache file path on a worker thread, then shows
 * the returned Uri in the ImageView and notifies an optional listener. The listener is read in
 * onPostExecute, so it takes effect only if it is set before the task finishes.
 */
package com.brinevan.sc.service;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brinevan.sc.listener.ImageLoadSuccessListener;
import com.brinevan.sc.util.ImageUtil;

import java.io.IOException;

/**
 * 图片下载
 *
 */
public class AsyncImageTask extends AsyncTask<String, Integer, Uri> {

    private ImageView iconImage;
    private String cacheFilePath;
    private ImageLoadSuccessListener imageLoadSuccessListener;

    public AsyncImageTask(ImageView iconImage, String cacheFilePath) {

        this.iconImage = iconImage;
        this.cacheFilePath = cacheFilePath;

    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }

    @Override
    protected Uri doInBackground(String... params) {

        Uri uri = null;
        try {

            uri = ImageUtil.getImage(params[0], cacheFilePath);

        } catch (IOException e) {

            // An IOException leaves uri null, which onPostExecute treats as no image.
            e.printStackTrace();
        }

        return uri;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Uri result) {

        super.onPostExecute(result);
        // The listener fires only when both the view and the Uri are non-null, so a missing view
        // also suppresses the success callback.
        if (iconImage != null && result != null) {
            iconImage.setImageURI(result);
            if (imageLoadSuccessListener != null)
                imageLoadSuccessListener.onLoadSuccess(result);
        }

    }

    public void setImageLoadSuccessListener(ImageLoadSuccessListener imageLoadSuccessListener) {
        this.imageLoadSuccessListener = imageLoadSuccessListener;
    }

}

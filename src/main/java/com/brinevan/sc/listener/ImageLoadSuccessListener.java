package com.brinevan.sc.listener;

import android.net.Uri;

/**
 * Called with the Uri of an image once it has finished loading.
 */
public interface ImageLoadSuccessListener {

    /**
     * call back for load success
     */
    void onLoadSuccess(Uri uri);
}

/*
 * Fetches an image from a URL on a worker thread, decodes it into a Drawable and, once the task
 * finishes, sets it on the ImageView given to the constructor.
 */
package com.brinevan.sc.service;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片下载(返回Drawable)
 *
 */
public class AsyncImageDrableTask extends AsyncTask<String, Integer, Drawable> {

private ImageView iconImage;

	public AsyncImageDrableTask(ImageView iconImage) {

		this.iconImage = iconImage;

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	@Override
	protected Drawable doInBackground(String... params) {

		InputStream is = null;
		// A malformed URL or an I/O error is only printed; is stays null and is still passed to
		// createFromStream.
		try {

			URL aURL = new URL(params[0]);
			is = (InputStream)aURL.getContent();

		} catch (MalformedURLException e1) {

			e1.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		Drawable d1 = Drawable.createFromStream(is, "src");
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		return d1;
	}

	@Override
	protected void onPostExecute(Drawable result) {

		super.onPostExecute(result);
		// A null result leaves the view's current image untouched.
		if (iconImage != null && result != null) {
			iconImage.setImageDrawable(result);
		}

	}

}

/*
 * Streams a URL to a file with an HTTP POST, reports whole-percent progress to an optional
 * ProgressListener, and keeps one static HttpClient shared by all instances. downloadFile resets
 * lastRate on each call and writes the body in 1 KB chunks. On a non-200 status it closes both
 * streams, deletes the file and throws IOException.
 */
package com.brinevan.sc.service;

import com.brinevan.sc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DownloadService {

	private ProgressListener progressListener;
	private int progress;
	/**
	 * Holds the last percentage sent to the listener; a new callback fires only when progress has
	 * risen by at least one point.
	 */
	private int lastRate;
	private static HttpClient clientHttps = null;

	public String downloadFile(String Url, String fileSavePath) throws IOException, KeyManagementException,
			UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

		File file = new File(fileSavePath);
		FileUtil.createOrReplaceFile(file);
		// Opening the stream truncates any existing file at the path before the request is made,
		// so an older copy does not survive a failed attempt.
		FileOutputStream fos = new FileOutputStream(file);
		InputStream is = null;
		int statusCode;
		lastRate = 0;
		try {

		HttpParams timeoutParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(timeoutParams, 15000);
		HttpConnectionParams.setSoTimeout(timeoutParams, 10000);
		HttpClient httpClient = initClientHttps(timeoutParams);
		HttpPost post = new HttpPost(Url);
		// The timeouts are set on each request too, because the shared client keeps only the
		// parameters from the call that first built it.
		post.setParams(timeoutParams);
		HttpResponse response = httpClient.execute(post);
		statusCode = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		long fileLength = entity.getContentLength();
		is = entity.getContent();

		if (statusCode == 200) {
			int count = 0;
			int length = -1;
			byte[] buffer = new byte[1024];
			while ((length = is.read(buffer)) != -1) {
				count += length;
				// Percent is bytes read so far over Content-Length: 5,120 of 102,400 bytes gives
				// 5. When the length is unknown (-1) the value is negative, so no callback fires.
				progress = (int)(((float)count / fileLength) * 100);

				// With lastRate 4, a jump straight to 7 reports 7 once, and 5 and 6 are never
				// reported.
				if (progress >= lastRate + 1) {
					lastRate = progress;

					if (progressListener != null)
						progressListener.onProgress(progress);
				}

				fos.write(buffer, 0, length);
			}
		}

		} finally {
			fos.close();
			if (is != null)
				is.close();
		}
		// Checked after the finally block, so both streams are already closed when the partial
		// file is deleted.
		if (statusCode != 200) {
			file.delete();
			throw new IOException("Download failed with status " + statusCode);
		}

		return fileSavePath;
	}

	public void setProgressListener(ProgressListener progressListener) {

		this.progressListener = progressListener;
	}

	public static HttpClient initClientHttps(HttpParams timeoutParams) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException,
			UnrecoverableKeyException {

		HttpClient client;
		// The client is built on the first call only; later calls get the same instance. Their
		// timeoutParams are not applied to it, and the HTTP version and charset are written only
		// into the first caller's params.
		if (clientHttps == null) {
			// 使用系统证书校验的SSL连接
			SSLSocketFactory sSLSocketFactory = SSLSocketFactory.getSocketFactory();
			HttpProtocolParams.setVersion(timeoutParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(timeoutParams, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sSLSocketFactory, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(timeoutParams, registry);

			clientHttps = new DefaultHttpClient(ccm, timeoutParams);
			client = clientHttps;
		} else {
			client = clientHttps;
		}

		return client;
	}

	public static interface ProgressListener {

		public void onProgress(int progress);

	}

}

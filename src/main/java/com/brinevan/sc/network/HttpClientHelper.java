/*
 * Builds one shared Apache HttpClient on the first request and returns that same instance to every
 * later caller. The client sends plain and TLS connections through a thread-safe connection
 * manager, so several threads can use it at once.
 */
package com.brinevan.sc.network;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 共用的 HttpClient（http 与 https，系统证书校验）
 */
public class HttpClientHelper {
	/**
	 * Thirty seconds, applied both to connecting and to waiting on socket reads.
	 */
	private static final int TIMEOUT = 30 * 1000;
	private static HttpClient httpClient;

	/**
	 * Synchronized so that two first callers cannot both see null and build two clients.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schReg), params);
		}
		return httpClient;
	}
}

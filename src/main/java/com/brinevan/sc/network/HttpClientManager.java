/*
 * Sends POST requests through one static loopj AsyncHttpClient shared by all callers; each result
 * reaches its JSON handler asynchronously.
 */
package com.brinevan.sc.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * loopj 异步 HTTP 客户端
 */
public class HttpClientManager {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		client.post(url, params, responseHandler);
	}
}

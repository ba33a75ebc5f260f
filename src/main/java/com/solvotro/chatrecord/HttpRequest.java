/*
 * Builds, but does not send, a POST for the given address together with an Apache HttpClient whose
 * route planner asks the platform's default proxy selector for each route. Both are exposed as
 * public final fields for the caller to use.
 */
package com.solvotro.chatrecord;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

/**
 * A POST to the given address and the client that sends it.
 */
@SuppressWarnings("deprecation")
public final class HttpRequest {
	public final HttpPost httpPost;
	public final HttpClient httpClient;

	public HttpRequest(String url, Context context) {
		httpPost = new HttpPost(url);
		DefaultHttpClient client = new DefaultHttpClient();
		// honour the JVM proxy setting
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
		httpClient = client;
	}
}

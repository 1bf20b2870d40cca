package com.soltabex.share.util;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** HTTP client for the platforms' open APIs, with 20 s connect and read timeouts. */
public class NetWrapper {

	public static DefaultHttpClient getNewHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		return new DefaultHttpClient(params);
	}
}

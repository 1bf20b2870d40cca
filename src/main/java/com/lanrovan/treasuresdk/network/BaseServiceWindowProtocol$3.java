package com.lanrovan.treasuresdk.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

class BaseServiceWindowProtocol$3 extends JsonObjectRequest {
	final BaseServiceWindowProtocol protocol;
	BaseServiceWindowProtocol$3(final BaseServiceWindowProtocol protocol,java.lang.String s,
								org.json.JSONObject jsonObject,
								Response.Listener listener,
								Response.ErrorListener errorListener) {
		super(s, jsonObject, listener,errorListener);
		this.protocol = protocol;
	}

	/**
	 * Headers come from the protocol at send time, so an overridden buildHeaders applies to every
	 * attempt, retries included.
	 */
	@Override
	public Map<java.lang.String, java.lang.String> getHeaders(){
		return protocol.buildHeaders();
	}
}

package com.lanrovan.treasuresdk.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

class RedPointProtocol$3 extends JsonObjectRequest {
	final RedPointProtocol protocol;
	RedPointProtocol$3(final RedPointProtocol redPointProtocol,java.lang.String s,
					   org.json.JSONObject jsonObject, Response.Listener listener,
					   Response.ErrorListener errorListener) {
		super(s, jsonObject, listener,errorListener);
		this.protocol = redPointProtocol;
	}

	/**
	 * Headers are rebuilt from the protocol each time Volley asks, so the token reflects the
	 * bridge at send time.
	 */
	@Override
	public Map<java.lang.String, java.lang.String> getHeaders(){
		return protocol.buildHeaders();
	}


}

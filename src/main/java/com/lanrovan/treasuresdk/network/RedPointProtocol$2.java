package com.lanrovan.treasuresdk.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RedPointProtocol$2 implements Response.ErrorListener {
	final RedPointProtocol protocol;
	RedPointProtocol$2(RedPointProtocol protocol) {
		this.protocol = protocol;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Runs after Volley's retries are exhausted, and the message may be null. No treasure
		// request is chained from here.
		Log.e(RedPointProtocol.TAG, "failed to load data:" + volleyError.getLocalizedMessage(), volleyError);
		protocol.sendError(volleyError.getLocalizedMessage(), RedPointProtocol.ERROR);
	}
}

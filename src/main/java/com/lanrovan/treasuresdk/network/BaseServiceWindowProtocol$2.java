package com.lanrovan.treasuresdk.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BaseServiceWindowProtocol$2 implements Response.ErrorListener {
	final BaseServiceWindowProtocol protocol;
	BaseServiceWindowProtocol$2(BaseServiceWindowProtocol protoco) {
		this.protocol = protoco;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Called once Volley gives up after its retries. getLocalizedMessage may be null and is
		// passed on unchanged.
		Log.e(BaseServiceWindowProtocol.TAG, "failed to load data:" + volleyError.getLocalizedMessage(), volleyError);
		protocol.sendError(volleyError.getLocalizedMessage(), BaseServiceWindowProtocol.ERROR);
	}
}

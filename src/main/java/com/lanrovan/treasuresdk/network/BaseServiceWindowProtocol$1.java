package com.lanrovan.treasuresdk.network;

import android.util.Log;

import com.android.volley.Response;
import com.lanrovan.treasuresdk.ServiceWindowSDK;

import org.json.JSONObject;

class BaseServiceWindowProtocol$1 implements Response.Listener{
	final BaseServiceWindowProtocol protocol;
	BaseServiceWindowProtocol$1(BaseServiceWindowProtocol protoco) {
		this.protocol = protoco;
	}

	@Override
	public void onResponse(Object obj) {
		JSONObject jsonObject = (JSONObject) obj;
		handleResult(jsonObject);
	}

	/**
	 * A null body never reaches handleResponse and is reported through sendError instead. The full
	 * body is logged only when the bridge reports debug.
	 */
	public void handleResult(JSONObject jsonObject) {
		if (null != jsonObject) {
			// 请求结果
			if (ServiceWindowSDK.getBridge().isDebug()) {
				Log.d(BaseServiceWindowProtocol.TAG, "serviceWindow result:" + jsonObject.toString());
			}
			protocol.handleResponse(jsonObject);
		} else {
			protocol.sendError("null response", BaseServiceWindowProtocol.TOKEN_INVALID);
		}
	}
}

package com.lanrovan.treasuresdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.lanrovan.treasuresdk.ServiceWindowSDK;

import org.json.JSONObject;

class RedPointProtocol$1 implements Response.Listener {
	final RedPointProtocol protocol;
	RedPointProtocol$1(RedPointProtocol protocol) {
		this.protocol = protocol;
	}

	@Override
	public void onResponse(Object obj) {
		JSONObject jsonObject = (JSONObject) obj;
		handleResult(jsonObject);
	}

	public void handleResult(JSONObject jsonObject) {
		if (null != jsonObject) {
			// 请求结果
			if (ServiceWindowSDK.getBridge().isDebug()) {
				Log.d(RedPointProtocol.TAG, "serviceWindow result:" + jsonObject.toString());
			}
			protocol.handleResponse(jsonObject);
		} else {
			protocol.sendError("null response", RedPointProtocol.TOKEN_INVALID);
		}
		// After a banner response, whether parsed or null, a treasure request follows with the
		// same cacheKey and callback. That request's path is "treasures/list", so it does not
		// chain again. Network errors go to RedPointProtocol$2 and never chain.
		if(TextUtils.equals(protocol.getPath(), "banners/list")) {
			protocol.loadWithCallback(protocol.cacheKey, protocol.callback);
		}
	}
}

package com.lanrovan.android.loginregistersdk.network;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.LrLogoutResp;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import unnamed.ApiRequests;
import unnamed.BusinessJsonRequest;

/** Requests to the account server. */
public final class LrRemoteClient {

    /** Ends the session on the server (/logout/out); the answer reaches listener, a failure errorListener. */
    public static void logout(Response.Listener<LrLogoutResp> listener, WacErrorListener errorListener) {
        ApiRequests.addToQueue(new BusinessJsonRequest("/logout/out", null, listener, errorListener, LrLogoutResp.class));
    }
}

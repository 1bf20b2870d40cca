// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): the token the Weibo client's sign-in
// answer carries ("uid", "access_token", "refresh_token", "expires_in" in seconds).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid;
    private String accessToken;
    private String refreshToken;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.uid = bundle.getString("uid");
        token.accessToken = bundle.getString("access_token");
        token.refreshToken = bundle.getString("refresh_token");
        String expiresIn = bundle.getString("expires_in");
        if (expiresIn != null && !expiresIn.isEmpty()) {
            token.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}

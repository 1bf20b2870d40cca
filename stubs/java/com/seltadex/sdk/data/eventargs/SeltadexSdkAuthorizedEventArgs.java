package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): the token pair an authorization yields. */
public class SeltadexSdkAuthorizedEventArgs extends SeltadexSdkEventArgs {
    private final String accessToken;
    private final String accessTokenSecret;

    public SeltadexSdkAuthorizedEventArgs(String notificationTag, String accessToken, String accessTokenSecret) {
        super(notificationTag);
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenSecret() {
        return accessTokenSecret;
    }
}

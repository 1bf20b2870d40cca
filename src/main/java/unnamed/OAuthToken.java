/*
 * Gson-mapped token record. Each private field is bound to a snake_case JSON key by
 * @SerializedName. The static setters take the target token as their first argument, since the
 * class has no instance setters. Instances come from the private no-arg constructor or from the
 * int one, which ignores its argument.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

class OAuthToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("source_account")
    private String sourceAccount;

    private OAuthToken() {}

    public static void setAccessToken(OAuthToken token, String accessToken) {
        token.accessToken = accessToken;
    }

    public static void setExpiresIn(OAuthToken token, long expiresIn) {
        token.expiresIn = expiresIn;
    }

    public static void setRefreshToken(OAuthToken token, String refreshToken) {
        token.refreshToken = refreshToken;
    }

    public static void setSourceAccount(OAuthToken token, String sourceAccount) {
        token.sourceAccount = sourceAccount;
    }

    public OAuthToken(int i) {}
}

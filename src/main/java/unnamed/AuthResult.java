/*
 * Holds the outcome of an authorization: access and refresh tokens, source account, nickname,
 * expiry time, the raw response text, and the auth type with the numeric channel derived from it.
 * Callers fill it through setters and read it through getters, and toString prints every field for
 * logging.
 */
package unnamed;

import com.soltabex.share.ShareJsonData;

public class AuthResult {
    /**
     * The auth type and the channel stay paired, because only setAuthType writes either field.
     */
    private AuthType authType;
    private int channel;
    private long expiresTime;
    private String nickName;
    private String rawResult;
    private String refreshToken;
    private String sourceAccount;
    private String token;

    public AuthType getAuthType() {
        return this.authType;
    }

    public int getChannel() {
        return this.channel;
    }

    public long getExpiresTime() {
        return this.expiresTime;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRawResult() {
        return this.rawResult;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getSourceAccount() {
        return this.sourceAccount;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Each call also recomputes channel through ShareJsonData.type2Int. Channel has no setter of
     * its own and keeps the int default 0 until this runs.
     */
    public void setAuthType(AuthType authType) {
        this.authType = authType;
        this.channel = ShareJsonData.type2Int(authType);
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRawResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The raw result goes last through StringUtils.appendToString, which receives the builder,
        // the raw text and the closing "'}" suffix.
        return StringUtils.appendToString(new StringBuilder("AuthResult{token='").append(this.token).append("', refreshToken='")
                .append(this.refreshToken).append("', sourceAccount='").append(this.sourceAccount).append("', nickName='")
                .append(this.nickName).append("', expiresTime=").append(this.expiresTime).append(", authType=").append(this.authType)
                .append(", channel=").append(this.channel).append(", rawResult='"), this.rawResult, "'}");
    }
}

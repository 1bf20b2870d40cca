package unnamed;

/**
 * The token fields of a third-party sign-in, handed to the web page as JSON.
 */
public final class TokenInfo {
    public String token;
    public String refreshToken;
    public long expiresTime;
    public String sourceAccount;
}

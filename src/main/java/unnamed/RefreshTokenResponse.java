package unnamed;

/** The answer to a token refresh (/refresh_token): data holds the new token pair. */
public class RefreshTokenResponse extends ApiResponse4 {
}

package unnamed;

/** The answer to a logout (/logout/out). */
public class LogoutResponse extends ApiResponse3 {
}

package unnamed;

/** The answer to checking a verification code: data.tips is the ticket the next step sends back. */
public class VerifyCodeCheckResponse extends ApiResponse4 {
}

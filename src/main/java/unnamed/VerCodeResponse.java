package unnamed;

/** The answer to a verification code request: data.tips when a picture code is wanted. */
public class VerCodeResponse extends ApiResponse4 {
}

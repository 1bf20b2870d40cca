package unnamed;

/** Told the error codes the H5 SDK's requests end with. */
public interface ErrorCodeListener {
    void onErrorCode(int code);
}

package unnamed;

/**
 * Extends Error, so handlers that catch Exception do not catch it.
 */
public final class ApiError extends Error {
    public final int errorCode;
    public final String errorMessage;

    public ApiError(int i, String str) {
        this.errorCode = i;
        this.errorMessage = str;
    }

    @Override
    public final String getMessage() {
        return this.errorMessage;
    }
}

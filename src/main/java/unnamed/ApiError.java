/*
 * Unchecked error carrying a numeric code and a message; getMessage returns the stored message
 * field.
 */
package unnamed;

public final class ApiError extends Error {
    public final int errorCode;
    public final String errorMessage;

    public ApiError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }

    @Override
    public final String getMessage() {
        return this.errorMessage;
    }
}

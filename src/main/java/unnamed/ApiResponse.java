/*
 * Pairs a response body with its OkHttp Response; success builds one only for a successful
 * response, and otherwise logs an error and returns null.
 */
package unnamed;

import okhttp3.Response;

public final class ApiResponse {

    public final Object body;

    public final Response rawResponse;

    public ApiResponse(Object body, Response rawResponse) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public static ApiResponse success(Object body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new ApiResponse(body, rawResponse);
        }

        Logger2.error("rawResponse must be successful response");
        return null;
    }

    @Override
    public final String toString() {
        // Delegates to the raw response, so rawResponse must be non-null.
        return rawResponse.toString();
    }
}

package unnamed;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

/**
 * A business error of a parsed response: the server's code and message, with whatever bean its
 * "data" field produced (null when none).
 */
public final class VolleyApiError extends JsonObjectRequestBuilder.BusinessError {
    public final Object payload;

    public VolleyApiError(int errorCode, String errorMsg, Object payload) {
        super(errorCode, errorMsg);
        this.payload = payload;
    }
}

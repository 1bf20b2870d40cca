/*
 * Business error carrying a numeric code and message, passed unchanged to
 * JsonObjectRequestBuilder.BusinessError.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public final class ApiBusinessError extends JsonObjectRequestBuilder.BusinessError {
    public ApiBusinessError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}

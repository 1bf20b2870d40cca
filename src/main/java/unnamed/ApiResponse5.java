/*
 * Holds a code string and a payload of type T, serialized by Gson under the keys "code" and
 * "data".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse5<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private T data;

    public ApiResponse5(String code, Object data) {
        this.code = code;
        // The cast is unchecked, so a payload of the wrong type only fails later, where data is
        // used as a T.
        this.data = (T) data;
    }

}

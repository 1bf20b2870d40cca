/*
 * Gson-mapped response of code, msg and data. The two-argument constructor always sets msg to a
 * fixed not-supported notice, and the no-argument one leaves every field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

class BaseResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private IdentifiedDataHolder data;

    public BaseResponse(String responseCode, IdentifiedDataHolder identifiedDataHolder) {
        this.code = responseCode;
        this.msg = "The function is no longer supported!";
        this.data = identifiedDataHolder;
    }

    public BaseResponse() {
    }
}

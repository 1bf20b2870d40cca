/*
 * A BusinessError carrying a server error code, message, detail and an optional display message.
 * getMessage prefers the server's message, and when that is null or empty it falls back to a fixed
 * text chosen by the code.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public final class ServerBusinessError extends JsonObjectRequestBuilder.BusinessError {
    public final int errorCode;
    public final String errorMessage;
    public final String detail;
    public String displayMessage;

    public ServerBusinessError(int errorCode, String errorMessage, String detail, String userLocaleKey) {
        super(errorCode, errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.detail = detail;
        // With the three-argument constructor, displayMessage stays null.
        this.displayMessage = userLocaleKey;
    }

    public ServerBusinessError(int errorCode, String errorMessage, String detail) {
        super(errorCode, errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.detail = detail;
    }

    @Override
    public final String getMessage() {
        String errMessage = this.errorMessage;
        if (!TextUtils.isEmpty(errMessage)) {
            return errMessage;
        }
        // Example: code 5005 with an empty message returns the login-expired text, the same as
        // 5004, while an unlisted code such as 3000 returns the busy-server text. The default
        // label is written first, but switch matching does not depend on label order.
        switch (this.errorCode) {
            default:
                return "服务器忙，请稍后重试!";
            case 2009:
                return "验证码错误";
            case 5004:
            case 5005:
                return "登录已过期，请重新登录";
            case 1001:
                return "未知错误";
        }
    }
}

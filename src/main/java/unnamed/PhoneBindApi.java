package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

/**
 * Bind-phone code requests of the account pages. The picture captcha's token goes under "tips" and
 * its answer under "imgVerCode"; both are left out when empty.
 */
public final class PhoneBindApi {

    /** Asks for a voice code for binding mobile. */
    public static void submit(String mobile, String captchaToken, String captchaCode,
                              Response.Listener listener, WacErrorListener errorListener) {
        send("/bind_mob/getVoiceVerCodeCube", mobile, captchaToken, captchaCode, listener, errorListener);
    }

    /** Asks for an SMS code for binding mobile. */
    public static void sendSms(String mobile, String captchaToken, String captchaCode,
                               Response.Listener listener, WacErrorListener errorListener) {
        send("/bind_mob/getVerCodeCube", mobile, captchaToken, captchaCode, listener, errorListener);
    }

    private static void send(String path, String mobile, String captchaToken, String captchaCode,
                             Response.Listener listener, WacErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        if (!TextUtils.isEmpty(captchaToken)) {
            params.put("tips", captchaToken);
        }
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("imgVerCode", captchaCode);
        }
        ApiRequests.addToQueue(new BusinessJsonRequest(path, params, listener, errorListener, VerCodeResponse.class));
    }
}

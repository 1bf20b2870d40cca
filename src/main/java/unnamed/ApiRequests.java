/*
 * Builds the app's backend calls as Volley requests and hands each one to the shared default queue
 * through addToQueue. Most methods put string parameters into a map, pick an endpoint path and a
 * response class, and wrap them in a BusinessJsonRequest. requestImage instead fetches a captcha
 * bitmap from an absolute URL. Results and failures come back only through the listeners passed
 * in, so no method returns anything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

public abstract class ApiRequests {
    /**
     * Sends no parameters. A clone of the request is stored on the error listener before the
     * original is queued, so the listener holds its own copy of the same request.
     */
    public static void requestAvatar(Response.Listener listener, LoginErrorListener errorListener) {
        Class<AvatarResponse> responseClass = AvatarResponse.class;
        String avatarsPath = "/avatar/path";
        BusinessJsonRequest avatarRequest = new BusinessJsonRequest(avatarsPath, null, listener, errorListener, responseClass);
        errorListener.request = avatarRequest.clone();
        addToQueue(avatarRequest);
    }

    public static void requestImage(String imageId, Response.Listener listener, final Response.ErrorListener errorListener) {
        // The query number comes from Math.floor on a double, so it prints with a decimal: a
        // random value of 0.427 gives "?42.0&token=" followed by imageId. A maximum width and
        // height of 0 let Volley decode the bitmap at full size.
        Request imageRequest = new ImageRequest(FinanceUtils.userHost + "/v1/kaptcha/new?" + Math.floor(Math.random() * 100.0) + "&token=" + imageId, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener);
        addToQueue(imageRequest);
    }

    public static void requestListInfo(Response.Listener listener, LoginErrorListener errorListener) {
        Class<ConfigSource> responseClass = ConfigSource.class;
        String dynamicPath = "/list_info_h5";
        BusinessJsonRequest listInfoRequest = new BusinessJsonRequest(dynamicPath, null, listener, errorListener, responseClass);
        errorListener.request = listInfoRequest.clone();
        addToQueue(listInfoRequest);
    }

    /**
     * isGetVer true selects the password-reset send endpoint and false the registration one. "mob"
     * is always sent, even when null. tips and imgVerCode are added only when non-empty.
     */
    public static void requestVerCode(boolean isGetVer, String narmalTips, String telNnumber, String imgVerCode, Response.Listener listener, WacErrorListener errorListener) {
        HashMap<String, String> temp = new HashMap<>();
        temp.put("mob", telNnumber);
        if (!TextUtils.isEmpty(narmalTips)) {
            temp.put("tips", narmalTips);
        }
        if (!TextUtils.isEmpty(imgVerCode)) {
            temp.put("imgVerCode", imgVerCode);
        }
        String jsonUrl = isGetVer ? "/resetPwdByMob_api/sendVerCode" : "/register_api/getVerCodeCube";
        Request jqRequest = new BusinessJsonRequest(jsonUrl, temp, listener, errorListener, VerCodeResponse.class);
        addToQueue(jqRequest);
    }

    public static void addToQueue(Request requeset) {
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        requestQueue.add(requeset);
    }

    public static void loginWithPassword(String userAccount, String password, String tips, String imgVerCode, Response.Listener listener, WacErrorListener errorListener) {
        HashMap<String, String> params = FragmentTransactionHelper.hashMapOf("username", userAccount, "password", password);
        if (!TextUtils.isEmpty(tips)) {
            params.put("tips", tips);
            // valCode is sent only together with tips. A null code becomes an empty string, so the
            // key is still present.
            if (imgVerCode == null) {
                imgVerCode = "";
            }
            params.put("valCode", imgVerCode);
        }
        addToQueue(new BusinessJsonRequest("/login_api/all", params, listener, errorListener, LoginResponse.class));
    }

    public static void loginByToken(String tips, String refreshToken, Response.Listener listener, WacErrorListener errorListener) {
        HashMap<String, String> temp = FragmentTransactionHelper.hashMapOf("tips", tips, "token", refreshToken);
        addToQueue(new BusinessJsonRequest("/login_api/uid", temp, listener, errorListener, LoginResponse.class));
    }

    public static void refreshToken(Response.Listener listener, WacErrorListener errorListener) {
        HashMap hashMap = new HashMap();
        // Reads the current refresh token from the shared login state, so user info must already
        // be set before this is called.
        hashMap.put("refreshToken", LoginState.instance.userInfo.refreshToken);
        addToQueue(new BusinessJsonRequest("/refresh_token", hashMap, listener, errorListener, RefreshTokenResponse.class));
    }

    public static void sendBindMobileCode(String mobileNumber, String imgVerCode, boolean continueBind, boolean voiceVerMode, String mcaptchaId1, String forceBindTips, Response.Listener listener, WacErrorListener errorListener) {
        // An empty mobile number or forceBindTips ends the call silently: nothing is queued and
        // neither listener runs.
        if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(forceBindTips))
            return;
        HashMap hashMap = new HashMap();
        hashMap.put("mob", mobileNumber);
        // The image code is sent only when mcaptchaId1 is non-empty, paired with it under "tips".
        // imgVerCode itself is not checked here.
        if (!TextUtils.isEmpty(mcaptchaId1)) {
            hashMap.put("imgVerCode", imgVerCode);
            hashMap.put("tips", mcaptchaId1);
        }
        hashMap.put("forceBindTips", forceBindTips);
        // Booleans are sent as the strings "true" or "false".
        hashMap.put("continueBind", Boolean.toString(continueBind));
        hashMap.put("voiceVerMode", Boolean.toString(voiceVerMode));
        addToQueue(new BusinessJsonRequest("/v1/login_api/bind_mob/send_sms", hashMap, listener, errorListener, VerCodeResponse.class));
    }
}

/*
 * Sends SMS or voice verification-code requests and loads the captcha image. An int code type
 * chooses the endpoint: 1 for the register_api paths, 2 for resetPwdByMob_api and 3 for bind_mob.
 * SMS requests go through VerifyCodeRequest, while voice requests use plain BusinessJsonRequest
 * and can carry the picture-captcha token and value. The captcha image URL comes from
 * UserCenterHelper.getCaptchaUrl.
 */
package com.quarevan.financial.user;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.BusinessJsonRequest;

public final class VerifyUtil {
    public static void sendSmsCode(int codeType, String phoneNumber, Response.Listener<LrResponse> listener, WacErrorListener wacErrorListener) {
        String urlPath = null;
        Map hashMap = new HashMap();
        hashMap.put("mob", phoneNumber);
        // Any code type other than 1, 2 or 3 leaves urlPath null, so nothing is sent and neither
        // listener is ever called.
        switch (codeType) {
            case 1:
                urlPath = "/register_api/getVerCodeCube";
                break;
            case 2:
                urlPath = "/resetPwdByMob_api/sendVerCode";
                break;
            case 3:
                urlPath = "/bind_mob/getVerCodeCube";
                break;
        }
        if (urlPath != null) {
            VolleyHelper.addRequest(new VerifyCodeRequest(urlPath, hashMap, listener, wacErrorListener, LrResponse.class));
        }
    }

    public static void sendVoiceCode(int codeType, String phoneNumber, String imgToken, String imgCodeValue, Response.Listener<LrResponse> listener, WacErrorListener wacErrorListener) {
        String urlPath = null;
        Map hashMap = new HashMap();
        hashMap.put("mob", phoneNumber);
        // The captcha token and value are each added only when non-empty, so a voice request
        // without a captcha carries only "mob".
        if (!TextUtils.isEmpty(imgToken)) {
            hashMap.put("tips", imgToken);
        }
        if (!TextUtils.isEmpty(imgCodeValue)) {
            hashMap.put("imgVerCode", imgCodeValue);
        }
        switch (codeType) {
            case 1:
                urlPath = "/register_api/getVoiceVerCodeCube";
                break;
            case 2:
                urlPath = "/resetPwdByMob_api/sendVoiceCode";
                break;
            case 3:
                urlPath = "/bind_mob/getVoiceVerCodeCube";
                break;
        }
        if (urlPath != null) {
            // Parsing here is BusinessJsonRequest's own, so the 2103 rule of VerifyCodeRequest does not
            // apply.
            VolleyHelper.addRequest(new BusinessJsonRequest(urlPath, (HashMap) hashMap, listener, wacErrorListener, LrResponse.class));
        }
    }

    public static void loadCaptchaImage(String accessToken, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // A maximum width and height of 0 make Volley's ImageRequest decode the image at full
        // size, with no downscaling, in ARGB_8888.
        VolleyHelper.addRequest(new ImageRequest(UserCenterHelper.getCaptchaUrl(accessToken), listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener));
    }
}

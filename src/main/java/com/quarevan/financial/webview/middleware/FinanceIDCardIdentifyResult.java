/*
 * Handles activity results in the webview chain and reacts only when the response code is 100; the
 * request code is not checked. It takes the captured image from the detect activity's static field
 * and clears that field. It then builds a JSON result with code, message and image, and sends it
 * through the callback that IDCardIndentifyBridge stored. Finally it logs a tracking event and
 * always proceeds to the next middleware.
 */
package com.quarevan.financial.webview.middleware;

import android.content.Intent;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.megvii.demo.activity.IDCardDetectActivity;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 返回结果动作中间件
 */

public class FinanceIDCardIdentifyResult extends LifeCycleMiddleWareEx {
    @Override
    public void onActivityResult(WacWebViewContext context, int requestCode, int responseCode, Intent data, Stop stop, Next next) {
        if (responseCode == 100) {
            String imgBase64 = IDCardDetectActivity.resultImage;
            // Clearing the static field keeps a later result from reusing this image.
            IDCardDetectActivity.resultImage = "";

            // Defaults to 11 when the intent carries no code extra.
            int code = data.getIntExtra("code", 11);
            String msg = data.getStringExtra("msg");

            IDCardIndentifyBridge.IDCardIdentifyResult idCardIdentifyResult = new IDCardIndentifyBridge.IDCardIdentifyResult(
                    "" + code,
                    TextUtils.isEmpty(msg) ? "" : msg,
                    new IDCardIndentifyBridge.Data(TextUtils.isEmpty(imgBase64) ? "" : imgBase64));
            IDCardIndentifyBridge.getCallback().onResult(new Gson().toJson(idCardIdentifyResult));

            Map<String, String> params = new HashMap<>();
            params.put("lc_error_code", "" + code);
            params.put("lc_error_msg", msg);

            // Code 7 goes to the setup event and all other codes to the result event, the same
            // split that sendResult in the bridge uses.
            if (code == 7) {
                SkylineHelper.trackEvent("finance_wcb_idcard_setup", params);
            } else {
                SkylineHelper.trackEvent("finance_wcb_idcard_result", params);
            }
        }
        next.proceed();
    }
}

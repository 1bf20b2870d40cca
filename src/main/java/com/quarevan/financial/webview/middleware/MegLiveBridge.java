/*
 * Handles a page request for face liveness detection through the MegLive SDK and answers the page
 * with a JSON result. handle shows a loading indicator, asks for camera and storage permissions,
 * then runs MegLiveManager.preDetect with the page's bizToken. Detection starts only when
 * preDetect finishes with code 1000. Every outcome, whether refused permission, a preDetect error
 * or a detection result, goes through sendResult, which wraps the code, message and data string in
 * MegLiveStillResult and serializes it with Gson. Both SDK stages also report their code and
 * message to SkylineHelper.
 */
package com.quarevan.financial.webview.middleware;

import android.Manifest;

import androidx.collection.ArrayMap;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import org.json.JSONObject;

public class MegLiveBridge implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject jObj, JsResponseCallback callback) {
        // The indicator stays up through the permission prompt. It is hidden in onPreFinish, or
        // directly when permission is refused.
        context.getHost().showLoading("Loading");

        RxPermissions rxPermission = new RxPermissions(context.getHost().getActivity());
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // RxPermissions emits one combined boolean for both permissions, true only
                        // when both are granted.
                        if (granted) {
                            // A missing bizToken becomes an empty string and is passed to
                            // preDetect as is.
                            String bizToken = jObj.optString("bizToken");
                            MegLiveManager.getInstance().preDetect(context.getHost().getActivity(), bizToken, "zh", "https://api.megvii.com", new PreCallback() {
                                @Override
                                public void onPreStart() {
                                    context.getHost().showLoading("Loading");
                                }

                                @Override
                                public void onPreFinish(String megLiveData, int errorCode, String errorMessage) {
                                    context.getHost().hideLoading();
                                    // The tracking map gets the code as text (1000 becomes "1000")
                                    // and the message before the code is inspected, so failed
                                    // preDetect runs are tracked too.
                                    ArrayMap<String, String> ctx = new ArrayMap<>();
                                    ctx.put("lc_error_code", errorCode + "");
                                    ctx.put("lc_error_msg", errorMessage);
                                    SkylineHelper.track("finance_wcb_faceid_setup", ctx);

                                    // 1000 is the only preDetect code that goes on to detection.
                                    // Every other code is returned to the page unchanged, with
                                    // empty data.
                                    if (errorCode == 1000) {
                                        MegLiveManager.getInstance().setVerticalDetectionType(0);
                                        MegLiveManager.getInstance().startDetect(new DetectCallback() {
                                            @Override
                                            public void onDetectFinish(String biz_token, int ret_code, String ret_msg, String lic_id) {
                                                // data holds lic_id only with code 1000 and is empty
                                                // for every other code.
                                                if (ret_code == 1000) {
                                                    sendResult(callback, 1000, ret_msg, lic_id);
                                                } else {
                                                    sendResult(callback, ret_code, ret_msg, "");
                                                }

                                                // This map shadows the ctx of the enclosing
                                                // onPreFinish and carries the detection code and
                                                // message instead of the preDetect ones.
                                                ArrayMap<String, String> ctx = new ArrayMap<>();
                                                ctx.put("lc_error_code", ret_code + "");
                                                ctx.put("lc_error_msg", ret_msg);
                                                SkylineHelper.track("finance_wcb_faceid_result", ctx);
                                            }
                                        });
                                    } else {
                                        sendResult(callback, errorCode, errorMessage, "");
                                    }
                                }
                            });
                        } else {
                            context.getHost().hideLoading();
                            // 6000 with NO_CAMERA_PERMISSION is sent when either permission is
                            // refused, including when only storage is refused.
                            sendResult(callback, 6000, "NO_CAMERA_PERMISSION", "");
                        }
                    }
                });

    }

    /**
     * The code is sent as a string, so 1000 serializes as
     * {"code":"1000","msg":...,"data":{"identifiedData":...}}. Gson leaves out null fields by
     * default, so a null msg drops the msg key.
     */
    private void sendResult(JsResponseCallback callback, int code, String msg, String data) {
        MegLiveStillResult megLiveStillResult = new MegLiveStillResult(code + "", msg, new Data(data));

        Gson gson = new Gson();
        callback.onResult(gson.toJson(megLiveStillResult));
    }

    /**
     * Top-level JSON shape returned to the page. Its key names come from the SerializedName
     * annotations, not from the field names.
     */
    private static class MegLiveStillResult {

        @SerializedName("code")
        private String code;

        @SerializedName("msg")
        private String msg;

        @SerializedName("data")
        private Data data;

        public MegLiveStillResult() {
        }

        public MegLiveStillResult(String code, String msg, Data data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /**
     * Nested data object with the single key identifiedData.
     */
    private static class Data {

        @SerializedName("identifiedData")
        private String identifiedData;

        public Data(String identifiedData) {
            this.identifiedData = identifiedData;
        }
    }

}

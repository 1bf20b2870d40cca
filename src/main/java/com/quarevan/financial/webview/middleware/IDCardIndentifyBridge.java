/*
 * Runs the ID card capture flow when page JavaScript calls the IDCardDetect bridge. A call shows
 * loading, stores the response callback in a static field and maps the JSON request onto the
 * capture configuration. It then checks camera permission: if granted it goes straight to the
 * license check; otherwise it shows a usage toast and requests the permission two seconds later.
 * The license check starts the capture activity with request code 100 when a cached license has
 * time left, or else fetches a license on a background AsyncTask and returns to the UI thread.
 * Failures reach the page through sendResult; a finished capture is answered by
 * FinanceIDCardIdentifyResult through getCallback.
 */
package com.quarevan.financial.webview.middleware;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.megvii.demo.activity.IDCardDetectActivity;
import com.megvii.demo.utils.Configuration;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 身份证识别前端调用的类
 */

public class IDCardIndentifyBridge implements JsCallHandler {
    /**
     * Set by checkLicense and read by activateLicense on the background thread, so checkLicense
     * must run first in each flow.
     */
    private static IDCardQualityLicenseManager licenseManager;
    /**
     * Only the latest caller's callback is kept: a second call before the first finishes replaces
     * it, and both sendResult and the result middleware answer through it.
     */
    private static JsResponseCallback callback;
    /**
     * A fresh task is created for each handle call, because an AsyncTask instance can be executed
     * only once.
     */
    private static GetLicenseTask licenseTask;
    /**
     * Created when the class is first loaded, so the delayed permission request runs on that
     * thread's looper.
     */
    static Handler mainHandler = new Handler();

    @Override
    public void handle(final WacWebViewContext context, JSONObject data, final JsResponseCallback callback) {
        context.getHost().showLoading("Loading");

        IDCardIndentifyBridge.callback = callback;

        String jsonObjectStr = data.toString();
        // Fields missing from the JSON keep Java defaults (0, 0f or false) through Gson.
        RequestParam param = new Gson().fromJson(jsonObjectStr, RequestParam.class);

        // maxSize is in kilobytes: 300 becomes 307200, while 0 or a negative value falls back to
        // 204800, which is 200 × 1024.
        Configuration.ConfigurationParams configurationParams = new Configuration.ConfigurationParams(
                param.shootPage,
                param.orientation,
                param.isIDCard,
                param.inBound,
                param.clear,
                param.ignoreHighlight,
                param.ignoreShadow,
                param.maxSize <= 0 ? 204800 : param.maxSize * 1024);

        Configuration.applyParams(configurationParams);

        licenseTask = new GetLicenseTask();

        RxPermissions rxPermissions = new RxPermissions(context.getHost().getActivity());
        boolean hasCameraPermission = rxPermissions.isGranted(Manifest.permission.CAMERA);

        if (hasCameraPermission) {
            checkLicense(context);
        } else {
            Toast.makeText(context.getHost().getActivity(), "使用相机权限用于开户、换卡、更换图像时拍摄证件或者人脸照片。", Toast.LENGTH_SHORT).show();

            // 先展示权限用途说明，两秒后再申请权限
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCameraPermission(context);
                }
            }, 2000);
        }
    }

    /**
     * The permission result arrives as a Boolean in onNext. Granted continues to the license
     * check; denied hides loading, answers the page with code 3 and shows a failure toast.
     */
    private void requestCameraPermission(final WacWebViewContext context) {
        RxPermissions rxPermissions = new RxPermissions(context.getHost().getActivity());
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean hasCameraPermission) {
                if (hasCameraPermission) {
                    checkLicense(context);
                } else {
                    context.getHost().hideLoading();

                    sendResult(3, "没有打开相机的权限，请开启权限后重试", "");

                    Toast.makeText(context.getHost().getActivity(), "获取相机权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void checkLicense(WacWebViewContext context) {
        licenseManager = new IDCardQualityLicenseManager(context.getHost().getActivity());

        long leftTime = 0;
        try {
            // Returns the remaining license time; any throwable is printed and leaves leftTime at
            // 0. Example: a cached license with time left opens capture at once, while 0 or an
            // error starts the network task.
            leftTime = licenseManager.checkCachedLicense();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (leftTime > 0) {
            startDetectActivity(context);
        } else {
            Toast.makeText(context.getHost().getActivity(), "没有缓存的授权信息，开始授权", Toast.LENGTH_SHORT).show();
            licenseTask.execute(context);
        }
    }

    /**
     * Static nested, so the task holds no reference to a bridge instance; the context is passed as
     * the argument to execute.
     */
    static class GetLicenseTask extends AsyncTask<WacWebViewContext, Void, Void> {
        @Override
        protected Void doInBackground(WacWebViewContext... params) {
            return runLicenseTask(params);
        }

        protected Void runLicenseTask(WacWebViewContext... context) {
            // Only the first context argument is used.
            activateLicense(context[0]);

            return null;
        }

    }

    /**
     * Runs on the AsyncTask background thread, so each UI step is posted back with runOnUiThread.
     */
    private static void activateLicense(final WacWebViewContext context) {
        final Manager manager = new Manager(context.getHost().getActivity());

        // Registers the static license manager created by checkLicense, then takes a license from
        // the network using the manager's context string for the uuid from Configuration.
        manager.registerLicenseManager(licenseManager);
        final String uuid = Configuration.getOrCreateUuid(context.getHost().getActivity());
        manager.takeLicenseFromNetwork(licenseManager.getContext(uuid));

        // The cache is checked again after the network step. Time left opens capture; otherwise
        // loading is hidden and the page receives code 6.
        if (licenseManager.checkCachedLicense() > 0) {
            context.getHost().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startDetectActivity(context);
                }
            });
        } else {
            context.getHost().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.getHost().hideLoading();
                    Map<String, String> params = new HashMap<>();
                    sendResult(6, "鉴权失败", "");
                }
            });
        }
    }

    private static void startDetectActivity(final WacWebViewContext context) {
        context.getHost().hideLoading();

        Intent intent = new Intent(context.getHost().getActivity(), IDCardDetectActivity.class);
        // Request code 100 starts the capture screen, and FinanceIDCardIdentifyResult later
        // answers the stored callback from the activity result.
        context.getHost().getActivity().startActivityForResult(intent, 100);

        Toast.makeText(context.getHost().getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the JSON reply and sends it through the stored callback, then logs a tracking event
     * named by the code: 7 uses the setup event and every other code the result event. Within this
     * class it is called only with codes 3 and 6, each with an empty image.
     */
    private static void sendResult(int code, String msg, String img) {
        IDCardIdentifyResult result = new IDCardIdentifyResult("" + code, msg, new Data(img));
        callback.onResult(new Gson().toJson(result));

        Map<String, String> params = new HashMap<>();
        params.put("lc_error_code", "" + code);
        params.put("lc_error_msg", msg);

        if (code == 7) {
            SkylineHelper.trackEvent("finance_wcb_idcard_setup", params);
        } else {
            SkylineHelper.trackEvent("finance_wcb_idcard_result", params);
        }
    }

    /**
     * Read by FinanceIDCardIdentifyResult to answer the page after the capture activity returns;
     * it returns whichever callback handle stored last.
     */
    public static JsResponseCallback getCallback() {
        return callback;
    }

    /**
     * Serialized by Gson as the data object holding image, which is empty on the failure replies
     * here.
     */
    public static class Data {
        public Data(String image) {
            this.image = image;
        }

        @SerializedName("image")
        private String image;
    }

    /**
     * Serialized by Gson as an object with code, msg and data; the code is carried as a string,
     * such as "3", not a number.
     */
    public static class IDCardIdentifyResult {
        public IDCardIdentifyResult() {
        }

        public IDCardIdentifyResult(String code, String msg, Data data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        @SerializedName("code")
        private String code;
        @SerializedName("msg")
        private String msg;
        @SerializedName("data")
        private Data data;
    }

    @Keep
    private static class RequestParam {
        int shootPage;
        int orientation;
        /**
         * These three floats are read straight from the request and passed unchanged into the
         * configuration.
         */
        float isIDCard;
        float inBound;
        float clear;
        boolean ignoreShadow;
        boolean ignoreHighlight;
        int maxSize;//图片大小上限，单位kb
    }
}

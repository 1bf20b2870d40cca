/*
 * Registers named handlers with the PigeonManager singleton so that calls arriving under string
 * keys such as "BBSUserData", "Logout" or "BBSSelectPortrait" reach native code. Each handler
 * receives the calling Activity, a parameter object of the class given at registration (or no
 * declared class when null is passed), and a PigeonPromise it settles with a result object or an
 * error string. Every handler except the app-env one first schedules its work on the Android main
 * thread through an Rx worker, so it returns at once and settles the promise later. The @-user
 * handler shares state with BBSLibPigeonListenerUtils through its static listener list, and
 * registerAll must run before any of these keys has a handler from this class.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.page.ViewPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSActivityUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.avatar.BBSAvatarUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSAppEnvParamsForRN;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForClosePage;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForLaunchNativePage;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForRNHost;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsLaunchWebView;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsPointEvent;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsUserData;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultDefault;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForAvatar;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForSex;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultSDKMode;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultUserData;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSUserInfoForRN;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 注册BBS SDK的Pigeon
 */

public class BBSLibPigeonRegisterUtils {

    /**
     * Binds twelve keys, one per call; until this runs, none of these keys is handled by this
     * class.
     */
    public static void registerAll() {
        registerAtUser();
        registerHttpProtocolInfo();
        registerClosePage();
        registerUrlLaunch();
        registerSdkModeSelect();
        registerLogout();
        registerPointEvent();
        registerLaunchWebView();
        registerUserData();
        registerSelectSex();
        registerSelectPortrait();
        registerAppEnv();
    }

    //获取用户信息
    private static void registerUserData() {
        // The incoming data is ignored; the promise always resolves with whatever
        // BBSRNResultUserData.take() returns.
        PigeonManager.getInstance().register("BBSUserData", BBSRNParamsUserData.class, BBSLibPigeonRegisterUtils::dispatchUserData);
    }

    private static void dispatchUserData(Activity ctx, Object data, PigeonPromise promise) {
        // schedule posts the lambda to the main looper, so the promise is settled after this
        // method has already returned.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveUserData(promise));

    }

    private static void resolveUserData(PigeonPromise promise) {
        promise.resolve(BBSRNResultUserData.take());
    }


    //拉起web
    private static void registerLaunchWebView() {
        PigeonManager.getInstance().register("BBSLaunchWebView", BBSRNParamsLaunchWebView.class, BBSLibPigeonRegisterUtils::dispatchLaunchWebView);
    }

    private static void dispatchLaunchWebView(Activity ctx, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> launchWebView(data, promise, ctx));
    }

    private static void launchWebView(Object data, PigeonPromise promise, Activity ctx) {

        // A null data passes this cast, and the check below catches it before any field is read.
        BBSRNParamsLaunchWebView params = (BBSRNParamsLaunchWebView) data;

        // Rejects with 参数错误 when params is null or its url is null or empty, for example url ""
        // opens nothing.
        if (params == null || TextUtils.isEmpty(params.url)) {
            promise.reject("参数错误");
            return;
        }

        WebViewSDK.openWebView(ctx, params.url);
        // Resolves as soon as openWebView returns, without waiting for the page to load or close.
        promise.resolve(new BBSRNResultDefault());
    }




    public static void registerAtUser() {
        PigeonManager.getInstance().register("BBSAtUser", BBSParamsForAtUser.class, BBSLibPigeonRegisterUtils::dispatchAtUser);

    }

    private static void dispatchAtUser(Activity ctx, Object paramsObj, PigeonPromise promise) {
        // Only the params are passed on; the promise for this key is never settled.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyAtUser(paramsObj));

    }

    private static void notifyAtUser(Object paramsObj) {
        // Every registered listener gets the same params object in list order; with an empty list
        // nothing happens.
        for (BBSLibPigeonListenerUtils.AtUserListenerForPost atUserListenerForPost : BBSLibPigeonListenerUtils.atUserListeners) {
            atUserListenerForPost.onAtUser((BBSParamsForAtUser) paramsObj);
        }
    }

    public static void registerHttpProtocolInfo() {
        PigeonManager.getInstance().register("requestHttpProtocolInfo", BBSParamsForRNHost.class, BBSLibPigeonRegisterUtils::dispatchHttpProtocolInfo);

    }

    private static void dispatchHttpProtocolInfo(Activity activity, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveHttpProtocolInfo(promise, data));

    }

    private static void resolveHttpProtocolInfo(PigeonPromise promise, Object data) {
        // The cast host params are handed to BBSUserInfoForRN's constructor, and that object is
        // the resolved value.
        promise.resolve(new BBSUserInfoForRN((BBSParamsForRNHost) data));
    }

    public static void registerClosePage() {
        PigeonManager.getInstance().register("BBSClosePage", BBSParamsForClosePage.class, BBSLibPigeonRegisterUtils::dispatchClosePage);
    }

    private static void dispatchClosePage(Activity activity, Object data, PigeonPromise promise) {
        // The promise is not settled; only the calling activity is finished.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> finishActivity(activity));
    }

    private static void finishActivity(Activity activity) {
        // Guards against a call that arrives after the page is already gone, in which case nothing
        // is done.
        if (BBSActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }


    public static void registerUrlLaunch() {

        // Declaring the listener with its generic type lets params arrive as
        // BBSParamsForLaunchNativePage, so no cast is needed below.
        PigeonListening<BBSParamsForLaunchNativePage> listening = (Activity context, BBSParamsForLaunchNativePage params, PigeonPromise promise) -> dispatchUrlLaunch(context, params, promise);

        PigeonManager.getInstance().register("BBSURLLaunch", BBSParamsForLaunchNativePage.class, listening);
    }

    private static void dispatchUrlLaunch(Activity ctx, BBSParamsForLaunchNativePage paramsObj, PigeonPromise promise) {
        // The promise for this key is never settled; only the launch is performed.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> launchNativePage(ctx, paramsObj));
    }

    private static void launchNativePage(Activity ctx, BBSParamsForLaunchNativePage paramsObj) {
        BBSLibLaunchUtils.launch(ctx, paramsObj.url);
    }


    private static void registerSdkModeSelect() {
        // A null class means no parameter type is declared; the result is a fresh
        // BBSRNResultSDKMode whatever the input.
        PigeonManager.getInstance().register("BBSSDKModeSelect", null, BBSLibPigeonRegisterUtils::dispatchSdkModeSelect);
    }

    private static void dispatchSdkModeSelect(Activity ctx, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> resolveSdkMode(promise));
    }

    private static void resolveSdkMode(PigeonPromise promise) {
        promise.resolve(new BBSRNResultSDKMode());
    }

    private static void registerLogout() {
        PigeonManager.getInstance().register("Logout", null, BBSLibPigeonRegisterUtils::dispatchLogout);
    }

    private static void dispatchLogout(Activity ctx, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> performLogout(ctx, promise));
    }

    private static void performLogout(Activity ctx, PigeonPromise promise) {
        BBSLibNeutronLaunchUtils.logout(ctx);
        // Resolves with null only after logout has returned on the main thread.
        promise.resolve(null);
    }


    private static void registerPointEvent() {
        PigeonManager.getInstance().register("BBSPointEvent", BBSRNParamsPointEvent.class, BBSLibPigeonRegisterUtils::dispatchPointEvent);
    }

    private static void dispatchPointEvent(Activity ctx, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> handlePointEvent(data, promise));
    }

    private static void handlePointEvent(Object data, PigeonPromise promise) {
        // The cast comes before the null check, which is fine because casting null never throws.
        BBSRNParamsPointEvent params = (BBSRNParamsPointEvent) data;

        if (data == null) {
            promise.reject("参数错误");
            return;
        }

        // The type picks the tracking path: "skylineEvent" goes to BBSPointUtils as JSON,
        // "logEvent" to PointSDK, "pageViewBegin" and "pageViewEnd" to ViewPage keyed by
        // eventName; any other type, null included, tracks nothing but still resolves.
        if (TextUtils.equals(params.type, "skylineEvent")) {
            trackPointEvent(params.eventName, params.properties);
        } else if (TextUtils.equals(params.type, "logEvent")) {  //相当于是老版本的点击
            // PointSDK gets the properties map only when one was sent, otherwise the name-only
            // overload is used.
            if (params.properties != null) {
                PointSDK.logEvent(params.eventName, params.properties);
            } else {
                PointSDK.logEvent(params.eventName);
            }
        } else if (TextUtils.equals(params.type, "pageViewBegin")) {
            ViewPage.onPageStart(params.eventName);
        } else if (TextUtils.equals(params.type, "pageViewEnd")) {
            ViewPage.onPageEnd(params.eventName);
        }

        promise.resolve(new BBSRNResultDefault());
    }

    /**
     * Copies the string map into a JSONObject; putOpt silently drops any entry whose key or value
     * is null, so {"a":"1","b":null} becomes {"a":"1"}, and a null map still tracks the event with
     * an empty object.
     */
    private static void trackPointEvent(String eventName, Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();

        if (params != null) {
            for (Map.Entry<String, String> entity : params.entrySet()) {
                try {
                    jsonObject.putOpt(entity.getKey(), entity.getValue());
                } catch (JSONException e) {
                    // A failing entry is only logged; the remaining entries are still copied and
                    // the event is still tracked.
                    e.printStackTrace();
                }
            }
        }

        BBSPointUtils.trackEvent(eventName, jsonObject);
    }


    //选择性别
    private static void registerSelectSex() {
        PigeonManager.getInstance().register("BBSSelectSex", null, BBSLibPigeonRegisterUtils::dispatchSelectSex);

    }

    private static void dispatchSelectSex(Activity ctx, Object data, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showSexDialog(ctx, promise));
    }

    private static void showSexDialog(Activity ctx, PigeonPromise promise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("选择性别");
        // Dismissing by back press or outside touch calls no item listener, so in that case the
        // promise stays unsettled.
        builder.setCancelable(true);
        // Item indices follow the order of the bbs_choose_sex_menu array resource.
        builder.setItems(R.array.bbs_choose_sex_menu, (dialog, which) -> onSexSelected(promise, dialog, which));
        builder.create().show();
    }

    @SensorsDataInstrumented
    private static void onSexSelected(PigeonPromise promise, DialogInterface dialog, int which) {
        BBSRNResultForSex resultForSex = new BBSRNResultForSex();
        // Maps the tapped index to the sex code sent back: item 0 gives 1, item 1 gives 2, any
        // other index gives 0.
        switch (which) {
            case 0:
                resultForSex.sex = 1;
                break;
            case 1:
                resultForSex.sex = 2;
                break;
            default:
                resultForSex.sex = 0;
                break;
        }
        promise.resolve(resultForSex);
        // Reports the dialog click to Sensors analytics after the promise has been resolved,
        // pairing with the @SensorsDataInstrumented marker above.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    private static void registerSelectPortrait() {
        PigeonManager.getInstance().register("BBSSelectPortrait", null, (activity, params, promise) -> dispatchSelectPortrait(activity, params, promise));
    }

    private static void dispatchSelectPortrait(Activity activity, Object params, PigeonPromise promise) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showPortraitDialog(activity, promise));
    }

    private static void showPortraitDialog(Activity ctx, PigeonPromise promise) {
        // One error action is shared by both permission requests; it is also invoked with null on
        // denial, so error may be null and is not read.
        Action1<Throwable> throwableAction = error -> onPermissionError(ctx, promise, error);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The menu is configured here but shown only after the storage permission is granted.
        builder.setItems(R.array.bbs_take_photo_menu, (dialog, which) -> onPortraitOptionSelected(ctx, promise, throwableAction, dialog, which));

        // The flow runs storage permission, then the menu, then either camera permission and a
        // photo or the gallery; each path ends by resolving with a BBSRNResultForAvatar or
        // rejecting.
        new RxPermissions(ctx).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onStoragePermissionResult(builder, throwableAction, granted), throwableAction);
    }

    private static void onPermissionError(Activity ctx, PigeonPromise promise, Throwable error) {
        // The same resource text is both toasted and used as the rejection message.
        String errorMsg = ctx.getString(R.string.bbs_permission_error);
        BBSToastGenerator.show(errorMsg);
        promise.reject(errorMsg);
    }

    @SensorsDataInstrumented
    private static void onPortraitOptionSelected(Activity ctx, PigeonPromise promise, Action1<Throwable> throwableAction, DialogInterface dialog, int which) {
        switch (which) {
            // Take Photo
            case 0:
                // Camera permission is requested only for the take-photo option, after storage has
                // already been granted.
                new RxPermissions(ctx).request(Manifest.permission.CAMERA).subscribe(granted -> onCameraPermissionResult(ctx, promise, throwableAction, granted), throwableAction);
                break;
            // Choose From Gallery
            case 1:
                // Picking from the gallery asks for no further permission; an error from it
                // rejects the promise with the Throwable itself.
                BBSAvatarUtils.pickFromGallery(ctx).subscribe(s -> resolveGalleryPortrait(promise, s), promise::reject);
                break;
            // Any other index does nothing, leaving the promise unsettled.
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private static void onCameraPermissionResult(Activity ctx, PigeonPromise promise, Action1<Throwable> throwableAction, Boolean granted) {
        if (granted) {
            BBSAvatarUtils.takePhoto(ctx).subscribe(s -> resolveCameraPortrait(promise, s), promise::reject);
        } else {
            // Denial reuses the error action with null, giving the permission toast and a
            // rejection with its text.
            throwableAction.call(null);
        }
    }

    private static void resolveCameraPortrait(PigeonPromise promise, String s) {
        BBSRNResultForAvatar resultForAvatar = new BBSRNResultForAvatar();
        // portrait holds the string emitted by takePhoto.
        resultForAvatar.portrait = s;
        promise.resolve(resultForAvatar);
    }

    private static void resolveGalleryPortrait(PigeonPromise promise, String s) {
        BBSRNResultForAvatar resultForAvatar = new BBSRNResultForAvatar();
        // portrait holds the string emitted by pickFromGallery, built the same way as the camera
        // result.
        resultForAvatar.portrait = s;
        promise.resolve(resultForAvatar);
    }

    private static void onStoragePermissionResult(AlertDialog.Builder builder, Action1<Throwable> throwableAction, Boolean granted) {
        if (granted) {
            // A fresh dialog is created from the prepared builder only when storage access is
            // granted.
            builder.create().show();
        } else {
            throwableAction.call(null);
        }
    }


    private static void registerAppEnv() {
        // Unlike the other handlers this one does not hop to the main thread; it answers on
        // whatever thread PigeonManager calls it on.
        PigeonListening listening = new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {

                BBSAppEnvParamsForRN appEnvParams = new BBSAppEnvParamsForRN();
                // The environment is read anew on each call, so a later config change shows up in
                // the next answer.
                appEnvParams.env = BBSLibConfig.getEnv();

                promise.resolve(appEnvParams);
            }

        };

        PigeonManager.getInstance().register("BBSAppEnvPigeonKey", null, listening);
    }
}

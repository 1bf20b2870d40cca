/*
 * Builds the intent that opens the universal login screen, and defines a result type that Gson can
 * serialize. login may read the name of the top activity; it returns null when that name matches
 * the login activity. Otherwise it stores a callback slot in the login activity's static field and
 * returns the intent. NeutronResult holds a code, data and an error, and a code of zero means
 * success.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.google.gson.Gson;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.lanrovan.android.neutron.annotation.Target;

import unnamed.ResultCallback;
import unnamed.KeepClass;
import unnamed.AuthCallbackSlot;
import unnamed.AppContext;
import unnamed.ServiceHolder2;

@KeepClass
public class NeutronConfig {

    @Target("sdk-user_source_1493364539543_1")
    public Intent login(Activity activity, String fromClass, ResultCallback callback) {
        NeutronResultHandler handler = new NeutronResultHandler(callback);
        AuthCallbackSlot callbackSlot = handler;
        String topName = null;
        if (AppContext.getInstance().isTaskCheckEnabled()) {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                // Only the most recent task is requested. An empty list or a refused call falls
                // into the catch, which leaves topName null, so the login intent is still built.
                topName = activityManager.getRunningTasks(1)
                        .get(0).topActivity.getShortClassName();
            } catch (Exception e) {
                e.printStackTrace();
                topName = null;
            }
        }
        // A short class name starting with a dot is relative to the package, so com.x plus .Login
        // gives com.x.Login. With no top name, this is just the package name.
        String activityName = activity.getPackageName() + (topName == null ? "" : topName);
        String loginActivity = UniversalLoginActivity.class.getName();
        Intent intent;
        // No login intent when the login screen is already on top
        if (loginActivity.equals(topName) || loginActivity.equals(activityName)) {
            intent = null;
        } else {
            if (activity instanceof WacWebViewActivity) {
                WacWebViewActivity webViewActivity = (WacWebViewActivity) activity;
                // For web view activities the handler is wrapped together with the activity; other
                // activities get the plain handler.
                callbackSlot = new ServiceHolder2(handler, webViewActivity);
            }
            intent = new Intent(activity, UniversalLoginActivity.class);
            // The field is static, so each call that returns an intent replaces the slot set by
            // any earlier call.
            UniversalLoginActivity.resultCallback = callbackSlot;
        }
        return intent;
    }

    @KeepClass
    public static final class NeutronResult<T> {
        private int code;
        private T data;
        private String error;

        /**
         * The argument is ignored, so the code starts at 0 and isSuccess returns true until a code
         * is set.
         */
        public NeutronResult(int ignored) {
            this();
        }

        public static void assignCode(NeutronResult result, int code) {
            result.code = code;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String toJson() {
            return new Gson().toJson(this);
        }

        private NeutronResult() {}
    }

}

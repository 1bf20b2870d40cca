/*
 * Starts the login route from an Activity and turns the string result into a true or false answer
 * for an optional LoginNeutronCallBack.
 */
package com.evnotia.widget.neutron;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * 登录神经元
 */
public final class LoginNeutronHelper {

    /**
     * 调用登录 神经元
     */
    public static void login(@NonNull final Context context) {
        login(context, null);
    }

    /**
     * 调用登录 神经元
     */
    public static void login(@NonNull final Context context, @Nullable final LoginNeutronCallBack callBack) {
        // The context must be an Activity, because any other Context fails this cast.
        Activity activity = (Activity) context;
        // Only onDone is overridden, so errors reach SimpleNeutronCallBack's empty onError and the
        // caller's callBack is not called for them.
        NeutronProviders.of(activity).startNeutron("nt://sdk-user/login", activity, new SimpleNeutronCallBack() {
            @Override
            public void onDone(@Nullable final String result) {
                // The result is dropped when there is no callback or the Activity is finishing.
                if (null == callBack) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Login counts as a success only when result parses as a JSON object whose code is
                // 0. For example {"code":0} gives true and {"code":1} gives false, while a null or
                // malformed result or a missing code throws and leaves false.
                boolean loginSucceed = false;
                try {
                    JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                    loginSucceed = json.get("code").getAsInt() == 0;
                } catch (Exception x) {
                }
                callBack.onDone(loginSucceed);
            }
        });
    }

    /**
     * Receives the parsed outcome of login, and only when a done result arrives.
     */
    public interface LoginNeutronCallBack {
        /**
         * @param succeed true:登录成功；false：登录失败
         */
        void onDone(boolean succeed);
    }
}

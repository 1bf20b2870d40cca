/*
 * Turns a router callback into a boolean login result. LoginResultCallBack parses the JSON
 * response and reports success only when its code field is 0.
 */
package com.quarevan.financial.util.neutron;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParser;

public final class LoginNeutronHelper {

    public interface LoginNeutronCallBack {
        void onResult(boolean login);
    }

    /**
     * Only onDone is overridden; onError keeps the inherited empty body, so router errors never
     * reach callBack.
     */
    static final class LoginResultCallBack extends SimpleNeutronCallBack {
        LoginNeutronHelper.LoginNeutronCallBack callBack;
        Context context;

        LoginResultCallBack(LoginNeutronHelper.LoginNeutronCallBack callBack, Context context) {
            this.callBack = callBack;
            this.context = context;
        }

        @Override
        public void onDone(String result) {
            if (callBack == null) {
                return;
            }
            // Requires context to be an Activity, since it is cast here; results are dropped once
            // that activity is finishing.
            if (((Activity) context).isFinishing()) {
                return;
            }
            boolean success;
            try {
                // For example, {"code":0} gives true and {"code":1} gives false; a missing code
                // field or non-JSON text throws and falls to the catch.
                success = new JsonParser().parse(result).getAsJsonObject().get("code").getAsInt() == 0;
            } catch (Exception e) {
                // an unparsable response is reported as a failed login
                success = false;
            }
            callBack.onResult(success);
        }
    }
}

package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.content.Intent;

import unnamed.ResultCallback;

/** The login SDK's entry for the app: log out, and open the login screen (the nt://sdk-user/login route's screen). */
public final class UserCenter {
    public static final UserCenter instance = new UserCenter();

    /** Ends the signed-in session, as the logout route does. */
    public static void logout() {
        new LoginRegisterNeutronService().logout(null, null, null);
    }

    public static void openLogin(Activity activity, ResultCallback callback) {
        openLoginWithOption(activity, callback, true);
    }

    /** Opens the login screen; showRegister says whether it offers registration. */
    public static void openLoginWithOption(Activity activity, ResultCallback callback, boolean showRegister) {
        Intent intent = new LoginRegisterNeutronService().openLoginAct(activity, "isShowRegister=" + showRegister, callback);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}

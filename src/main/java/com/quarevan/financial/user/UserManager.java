package com.quarevan.financial.user;

import android.app.Activity;

import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.model.UserInfo;

/**
 * The older login screens' session keeper: a login stores the account in the user profile and
 * ends the login screen with RESULT_OK; a logout clears the profile and the web cookies.
 */
public class UserManager {

    public interface LogoutCallback {
        void onLogout();
    }

    private final Activity activity;

    public UserManager(Activity activity) {
        this.activity = activity;
    }

    /** Stores the logged-in account and closes the login screen with RESULT_OK. */
    public void handleLogin(LrAccountResp account, boolean isNewUser, LoginType loginType) {
        UserInfo info = new UserInfo(account);
        info.isNewUser = isNewUser;
        info.saveToProfile();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** Forgets the stored session. */
    public void clearSession() {
        UserInfo.clearProfile();
    }

    public void logout(LogoutCallback callback) {
        clearSession();
        GlobalInfo.clearCookies();
        if (callback != null) {
            callback.onLogout();
        }
    }
}

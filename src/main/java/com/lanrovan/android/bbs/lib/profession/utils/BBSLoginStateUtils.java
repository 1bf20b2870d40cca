package com.lanrovan.android.bbs.lib.profession.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's sign-in state as the forum sees it. Listeners hear onLogin/onLogout when a check
 * finds the state changed since the previous check.
 */
public class BBSLoginStateUtils {

    public interface LoginStatusChangeListener {
        void onLogin();

        void onLogout();
    }

    private static final List<LoginStatusChangeListener> listeners = new ArrayList<LoginStatusChangeListener>();
    private static Boolean lastLoggedIn;

    public static synchronized void addListener(LoginStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(LoginStatusChangeListener listener) {
        listeners.remove(listener);
    }

    public static boolean isLoggedIn() {
        boolean loggedIn = SDKManager.getInstance().getUserInfo().isLoggedIn();
        List<LoginStatusChangeListener> toTell;
        synchronized (BBSLoginStateUtils.class) {
            boolean changed = lastLoggedIn != null && lastLoggedIn != loggedIn;
            lastLoggedIn = loggedIn;
            toTell = changed ? new ArrayList<LoginStatusChangeListener>(listeners) : null;
        }
        if (toTell != null) {
            for (LoginStatusChangeListener l : toTell) {
                if (loggedIn) {
                    l.onLogin();
                } else {
                    l.onLogout();
                }
            }
        }
        return loggedIn;
    }

    /** Whether the login page's answer ({"status": ...}) says the user signed in. */
    public static boolean isLoginSuccess(String result) {
        if (result == null) {
            return false;
        }
        try {
            return "success".equals(new JSONObject(result).optString("status"));
        } catch (JSONException e) {
            return false;
        }
    }
}

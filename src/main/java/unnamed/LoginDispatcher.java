package unnamed;

import android.app.Activity;

import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;

/** Runs one login-SDK action for a web call; the implementation picks the action by its mode. */
public interface LoginDispatcher {
    void login(ResultCallback resultCallback, Activity activity, LoginRegisterNeutronService service, String json);
}

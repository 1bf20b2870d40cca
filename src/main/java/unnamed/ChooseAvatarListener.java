package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;

/** The current avatar is known: the user picks a new one (LoginRegisterNeutronService.startSetHead). */
public final class ChooseAvatarListener implements Response.Listener {
    public final LoginRegisterNeutronService service;
    public final Activity activity;
    public final ResultCallback callback;

    public ChooseAvatarListener(LoginRegisterNeutronService service, Activity activity, ResultCallback callback) {
        this.service = service;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if (!activity.isFinishing()) {
            service.startSetHead(activity, callback);
        }
    }
}

/*
 * Rx callback for the login screen whose kind picks how the emitted value is read: 0 is a
 * SignupConfig, 1 is a countdown Integer, and any other value is an error.
 */
package unnamed;

import android.text.TextUtils;

import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import rx.functions.Action1;

public final class LoginCallback2 implements Action1 {

    public final UniversalLoginActivity activity;
    public final int kind;

    public LoginCallback2(UniversalLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        switch (kind) {
            case 0:
                SignupConfig config = (SignupConfig)o;
                // The config is cached under "signup_config" before the screen is updated.
                Dialogs.configs.put("signup_config", config);
                if (!TextUtils.isEmpty(config.getHeadSubtitle())) {
                    activity.loginModeSubtitle.setText(config.getHeadSubtitle());
                }
                // Third-party login stays visible unless the flag is exactly "0"; a null flag also
                // keeps it visible.
                activity.keepThirdLoginVisible = !"0".equals(config.getNeedThirdLogin());
                activity.updateThirdLoginVisibility();
                break;
            case 1:
                Integer t = (Integer)o;
                // A tick of 0 marks the countdown as finished; a null Integer would throw when
                // unboxed.
                activity.setCountdownState(t, t == 0);
                break;
            default:
                Throwable e = (Throwable)o;
                // An error resets the countdown to 0 and marks it finished.
                activity.setCountdownState(0, true);
        }
    }
}

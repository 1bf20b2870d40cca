package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.activity.UniversalLoginActivity;

/**
 * Asks for a login from outside the login screens (moved out of AbstractSubscriber2), and the
 * common utilities' start.
 */
public final class LoginRequester {

    public static void initialize() {
        CommonUtils.initialize();
    }

    public static void requestLogin(LoginCallback callback, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated login requests within two seconds
        if (currentTimeMillis - AbstractSubscriber2.lastLoginTime < 2000L) {
            callback.onResult(false);
            return;
        }
        // The timestamp moves only when a request goes ahead, so rejected calls do not extend the
        // window.
        AbstractSubscriber2.lastLoginTime = currentTimeMillis;
        if (!(context instanceof Activity)) {
            Intent intent = new Intent(context, UniversalLoginActivity.class);
            intent.addFlags(268435456);
            // A non-Activity context gets no result back through the router, so the callback is
            // handed over in a static field.
            UniversalLoginActivity.pendingCallback = new CallbackWrapper(callback, 17);
            context.startActivity(intent);
            return;
        }
        Activity activity = (Activity) context;
        ToastUtils2.from(activity).openPage(activity, "nt://sdk-user/login", new LoginResultHandler(callback, context));
    }
}

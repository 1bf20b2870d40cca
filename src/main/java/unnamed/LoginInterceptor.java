/*
 * Routing callbacks that let attach, bind and detach pass at once, while unbind is held back when
 * the user is logged out and the route for the event URL requires login. Held emitters are queued
 * in loginCallbacks, and only the first one queued triggers opening the login page, which receives
 * the whole queue as its callback.
 */
package unnamed;

import com.lanrovan.android.neutron.vo.RouterConfig;

import java.util.ArrayList;

public final class LoginInterceptor implements TaskCallbacks {
    public final PendingLoginCallbacks loginCallbacks = new PendingLoginCallbacks();

    public LoginInterceptor() {
        super();
    }

    @Override
    public final void onAttach(EmptyResultEmitter emitter) {
        emitter.onSuccess();
    }

    @Override
    public final void onBind(ChangeEvent event, EmptyResultEmitter emitter) {
        emitter.onSuccess();
    }

    @Override
    public final void onDetach(EmptyResultEmitter emitter) {
        emitter.onSuccess();
    }

    @Override
    public final void onUnbind(ChangeEvent event, EmptyResultEmitter emitter) {
        AppContext.getInstance().getLoginProvider();
        if (LoginState.instance.isLoggedIn()) {
            emitter.onSuccess();
        } else {
            RouterConfig config = (MediaManager.instance.getConfig().getRouter());
            // A missing router config means no login is required, so the emitter succeeds.
            boolean needLogin = config != null && config.needLogin(event.url);
            if (needLogin) {
                PendingLoginCallbacks callbacks = this.loginCallbacks;
                ((ArrayList) callbacks.data).add(emitter);
                // only the first waiting request opens the login page
                if (((ArrayList) callbacks.data).size() == 1) {
                    ToastUtils2.from(event.context).open(event.context, "nt://sdk-user/login", callbacks);
                }
            } else {
                emitter.onSuccess();
            }
        }
    }
}

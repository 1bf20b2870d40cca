package unnamed;

import android.app.Activity;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import rx.Observable;
import rx.Subscriber;

/** Asks the login SDK (nt://sdk-user/getuserinfo) for the signed-in user's info, as JSON. */
public final class UserInfoRequest implements Observable.OnSubscribe {
    public final UserInfoInterceptor interceptor;
    public final WebViewState state;
    public final int kind;

    public UserInfoRequest(UserInfoInterceptor interceptor, WebViewState state, int kind) {
        this.interceptor = interceptor;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        Activity activity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
        NeutronProviders.of(activity).request("nt://sdk-user/getuserinfo", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }

            @Override
            public void onError(NeutronError error) {
                subscriber.onError(error);
            }
        });
    }
}

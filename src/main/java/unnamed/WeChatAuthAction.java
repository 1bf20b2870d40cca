/*
 * On subscription, sends a WeChat auth request using the host's API and activity. With no API, the
 * subscriber fails with a parameter error and the activity is finished. A rejected send fails it
 * with a timeout message. An accepted send passes the subscriber to AuthStore rather than
 * completing it here.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.soltabex.share.R;
import rx.Subscriber;

public final class WeChatAuthAction implements rx.Observable.OnSubscribe {
    public final WeChatMessageBuilder host;

    public WeChatAuthAction(WeChatMessageBuilder host) {
        super();
        this.host = host;
    }

    @Override
    public final void call(final Object o) {
        Subscriber subscriber = (Subscriber)o;
        final WeChatMessageBuilder builder = this.host;
        final IWXAPI api = builder.wxApi;
        final Activity activity = builder.activity;

        if (api == null) {
            Resources res = activity.getResources();
            String errorMsg = res.getString(R.string.cs_error_parameter_message);
            Throwable error = new Throwable(errorMsg);
            subscriber.onError(error);
            activity.finish();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "demo";
            // sendReq returns false when the request could not be dispatched. Unlike the
            // missing-API branch, this one leaves the activity open.
            if (!api.sendReq(req)) {
                Resources res = activity.getResources();
                String errorMsg = res.getString(R.string.cs_LinkTimeOut);
                Throwable error = new Throwable(errorMsg);
                subscriber.onError(error);
            } else {
                AuthStore.INSTANCE.setAuth(subscriber);
            }
        }
    }
}

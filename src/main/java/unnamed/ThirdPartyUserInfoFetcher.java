/*
 * Fetches third-party user info for an authorization code when subscribed. A missing code fails at
 * once; otherwise a query URL built from the code and the platform is sent as a request whose
 * parsed result or error is passed to the subscriber.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.soltabex.share.R;
import rx.Subscriber;

public final class ThirdPartyUserInfoFetcher implements rx.Observable.OnSubscribe {
    public final String code;

    public final WxShareHandler owner;

    public ThirdPartyUserInfoFetcher(WxShareHandler client, String code) {
        this.owner = client;
        this.code = code;
    }

    /**
     * The raw OnSubscribe type delivers the subscriber as an Object, hence the cast.
     */
    @Override
    public void call(Object object) {
        final Subscriber subscriber = (Subscriber) object;

        // A null code fails immediately with a localized timeout message, and no request is sent.
        if(code == null){
            subscriber.onError(new Throwable(owner.activity.getString(R.string.cs_LinkTimeOut)));
            return ;
        }

        final StringBuilder builder = new StringBuilder("https://accounts.example/login_api/getThirdPartyUserInfo?sourceSystem=114&code=");
        builder.append(code);
        builder.append("&platform=").append(AppContext.getInstance().getPlatform());

        // The request is queued asynchronously and this method returns at once; the subscriber
        // hears later through the error adapter or the response forwarder.
        VolleyTools.getDefaultRequestQueue().add(new UrlQueryRequestBuilder<UserInfoResponse>()
                                                    .setHttpPath(builder.toString())
                                                    .setParser(new UserInfoParser())
                                                    .setErrorListener(new WacErrorAdapter(subscriber, 0))
                                                    .setResponseListener(new ResponseForwarder(subscriber))
                                                    .build());
    }
}

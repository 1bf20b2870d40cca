/*
 * OkHttp interceptor that adds app version, platform, mc, access token and, once privacy is
 * agreed, device id headers to every request. It also adds a trace id when the request has none
 * and makes sure the Cookie header carries the current session_id. The headers are rebuilt from
 * the original request's headers and the request proceeds along the chain.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    @Override public final Response intercept(Chain chain) throws IOException {
        AppContext appContext = AppContext.getInstance();
        Headers headers = chain.request().headers();
        Headers.Builder headerBuilder = headers.newBuilder();

        Request req = chain.request();
        Request.Builder builder = req.newBuilder();

        headerBuilder.add("X-Appver", appContext.getAppVersion())
                .add("X-Platform", String.valueOf(appContext.getPlatform()))
                .add("X-Mc", appContext.getMc())
                .add("X-Access-Token",
                        ((ParseUtils) appContext.getTokenProvider()).getToken());
        // The device id is sent only after the user has agreed to the privacy terms.
        if (appContext.isPrivacyAgreed()) {
            headerBuilder.add("X-Deviceid", appContext.getDeviceId());
        }

        // A trace id already set by the caller is kept; only requests without one get a newly
        // generated id.
        if (!headers.names().contains("X-Trace-Id")) {
            headerBuilder.add("X-Trace-Id", SessionHolder.getInstance().generateTraceId());
        }

        String cookie = headers.get("Cookie");
        String sidCookieStr = "session_id=" + SessionHolder.getInstance().sessionId;
        // With no Cookie header, or an empty one, the request carries only the session cookie.
        if (TextUtils.isEmpty(cookie)) {
            headerBuilder.add("Cookie", sidCookieStr);
            return chain.proceed(builder.headers(headerBuilder.build()).build());
        }

        // If a cookie exists but lacks session_id, the Cookie header is replaced with the old
        // value and the session id appended. Otherwise cookies pass through unchanged.
        if (!cookie.contains("session_id")) {
            headerBuilder.set("Cookie", cookie + "; " + sidCookieStr);
        }

        return chain.proceed(builder.headers(headerBuilder.build()).build());
    }
}

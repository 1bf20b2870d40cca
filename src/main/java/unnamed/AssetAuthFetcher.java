/*
 * Sends a blocking GET to the URL given at construction and turns the reply into an AssetAuthData,
 * as an RxJava Func1 step. Each call builds a new OkHttpClient and adds platform, app key, app
 * version, trace id, session id and mc headers. The device id header is added only when the user
 * is logged in. The "data" object of the JSON body is mapped with Gson, and any Exception on the
 * way yields an empty AssetAuthData instead of an error.
 */
package unnamed;

import com.google.gson.Gson;
import com.quarevan.financial.net.bean.asset.AssetAuthData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import rx.functions.Func1;

public final class AssetAuthFetcher implements Func1 {
    public final String url;

    public AssetAuthFetcher(String requestUrl) {
        this.url = requestUrl;
    }

    @Override
    public final Object call(Object input) {
        // The input must be an Integer or the cast throws before the try; its value is not used
        // afterwards.
        Integer num = (Integer) input;
        OkHttpClient okHttpClient = new OkHttpClient();
        AppContext appContext = AppContext.getInstance();
        Request.Builder requestBuilder = new Request.Builder().url(this.url);
        requestBuilder.addHeader("X-Platform", String.valueOf(appContext.getPlatform())).addHeader("X-Access-Token", ((ParseUtils) appContext.getConfig()).getAppKey()).addHeader("X-Appver", appContext.getAppVersion());
        SessionHolder.getInstance();
        requestBuilder.addHeader("X-Trace-Id", SessionHolder.getTraceId());
        SessionHolder.getInstance();
        requestBuilder.addHeader("session_id", SessionHolder.sessionId).addHeader("X-Mc", appContext.getMc());
        if (LoginState.INSTANCE.isLoggedIn()) {
            requestBuilder.addHeader("X-Deviceid", appContext.getDeviceId());
        }
        Request request = requestBuilder.build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            try {
                AssetAuthData assetAuthData = new Gson().fromJson(new JSONObject(response.body().string()).getJSONObject("data").toString(), AssetAuthData.class);
                response.close();
                return assetAuthData;
            } catch (Throwable e) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
        } catch (Exception e) {
            return new AssetAuthData();
        }
    }
}

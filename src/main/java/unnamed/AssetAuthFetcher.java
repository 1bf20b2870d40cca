package unnamed;

import com.google.gson.Gson;
import com.quarevan.financial.net.bean.asset.AssetAuthData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import rx.functions.Func1;

/**
 * Makes a blocking OkHttp call, so it must run off the main thread.
 */
public final class AssetAuthFetcher implements Func1 {
    public final String url;

    public AssetAuthFetcher(String str) {
        this.url = str;
    }

    @Override
    public final Object call(Object obj) {
        // The input must be an Integer or null, or the cast throws.
        Integer num = (Integer) obj;
        OkHttpClient okHttpClient = new OkHttpClient();
        AppContext appContext = AppContext.getInstance();
        Request.Builder url = new Request.Builder().url(this.url);
        url.addHeader("X-Platform", String.valueOf(appContext.getPlatform())).addHeader("X-Access-Token", ((ParseUtils) appContext.getConfig()).getAppKey()).addHeader("X-Appver", appContext.getAppVersion());
        SessionHolder.getInstance();
        url.addHeader("X-Trace-Id", SessionHolder.getTraceId());
        SessionHolder.getInstance();
        url.addHeader("session_id", SessionHolder.sessionId).addHeader("X-Mc", appContext.getMc());
        // The device id header is sent only for a logged-in user.
        if (LoginState.INSTANCE.isLoggedIn()) {
            url.addHeader("X-Deviceid", appContext.getDeviceId());
        }
        Request build = url.build();
        try {
            Response execute = okHttpClient.newCall(build).execute();
            try {
                // Only the "data" object of the JSON body is mapped. The response is closed on
                // both success and failure.
                AssetAuthData assetAuthData = new Gson().fromJson(new JSONObject(execute.body().string()).getJSONObject("data").toString(), AssetAuthData.class);
                execute.close();
                return assetAuthData;
            } catch (Throwable th) {
                if (execute != null) {
                    try {
                        execute.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            return new AssetAuthData();
        }
    }
}

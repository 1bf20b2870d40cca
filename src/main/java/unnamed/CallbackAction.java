package unnamed;

import com.google.gson.Gson;
import com.quarevan.financial.util.WebNewHostConfigUtil$HostConfig;
import com.quarevan.financial.util.WebUrlInterceptUtil$InterceptConfig;

import java.util.List;

import rx.functions.Action1;

/**
 * Answers of the main screen's hive requests. 8: the new web host config ("new_host_config"),
 * kept for the web views and stored for the next start; 10: the web URL intercept config
 * ("app-intercept-config"), likewise. 4 and 9 receive the errors of these requests, which leave
 * the stored configs as they are.
 */
public final class CallbackAction implements Action1 {
    public final int kind;

    public CallbackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object value) {
        switch (kind) {
            case 8: {
                List configs = (List) value;
                AppConfig.webHostLoaded = true;
                if (!configs.isEmpty()) {
                    ApiFactory2.hostConfig = (WebNewHostConfigUtil$HostConfig) configs.get(0);
                    PrefsUtils.getSharedPrefs(null).edit()
                            .putString("KEY_LATEST_NEW_HOST_CONFIG", new Gson().toJson(ApiFactory2.hostConfig)).apply();
                    ApiFactory2.onHostConfigLoaded();
                }
                return;
            }
            case 10: {
                List configs = (List) value;
                ApiFactory2.interceptConfigLoaded = true;
                if (!configs.isEmpty()) {
                    WcbApiFactory.interceptConfig = (WebUrlInterceptUtil$InterceptConfig) configs.get(0);
                    PrefsUtils.getSharedPrefs(null).edit()
                            .putString("KEY_LATEST_WEB_URL_INTERCEPT_CONFIG", new Gson().toJson(WcbApiFactory.interceptConfig)).apply();
                    WcbApiFactory.buildRules();
                }
                return;
            }
            default:
        }
    }
}

/*
 * Keeps HTTP DNS settings in one lazily created instance. The constructor applies any whitelist
 * config already held in Dialogs.configs. It then prepares a JSON request to the hive path, whose
 * parsed reply goes to a ConsumerAdapter. applyConfig merges the native and H5 domain lists, puts
 * the default host first, registers the hosts for pre-resolution and in a shared host set, and
 * records each platform in platforms. isHttpDnsUrl checks a URL against one such platform.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpDnsManager {
    /**
     * Published through volatile so the double-checked locking in getInstance never hands out a
     * partly built manager.
     */
    public static volatile HttpDnsManager instance;
    public static String baseUrl;
    public final Gson gson = new Gson();
    public final ConcurrentHashMap platforms = new ConcurrentHashMap();
    public final SessionState hiveRequest;

    public HttpDnsManager() {
        try {
            // The cached value becomes a HiveConfigEntity through a Gson round trip; any exception
            // is swallowed, so construction goes on without config.
            this.applyConfig((HiveConfigEntity) this.gson.fromJson(this.gson.toJson((HiveConfigEntity) Dialogs.configs.get("HTTP_DNS_WHITELIST")), new ConfigType().getType()));
        }
        catch (Exception ex) {}
        final JsonObjectRequestBuilder builder = new JsonObjectRequestBuilder<>();
        final String httpPath;
        // A non-empty baseUrl decides where the hive path points; otherwise the fixed default is
        // used.
        if (!TextUtils.isEmpty(HttpDnsManager.baseUrl)) {
            httpPath = StringUtils.concat(new StringBuilder(), HttpDnsManager.baseUrl, "/finance/akita/api/hive");
        }
        else {
            StringUtils.touchRuntime();
            httpPath = "https://8.finance.example/finance/akita/api/hive";
        }
        final JsonObjectRequestBuilder pathBuilder = builder.setHttpPath(httpPath);
        JSONObject params;
        try {
            // The body is the Gson JSON of a KeyRequest wrapping HttpDnsWhitelist; if that JSON
            // cannot be parsed into a JSONObject, an empty object is used.
            params = new JSONObject(this.gson.toJson(new KeyRequest(new HttpDnsWhitelist())));
        }
        catch (JSONException ex) {
            params = new JSONObject();
        }
        final RequestBuilder paramsBuilder = pathBuilder.setJsonObjectParams(params);
        final HashMap headers = FragmentTransactionHelper.headersOf("Connection", "Keep-Alive", "Content-Type", "application/json");
        // The access token header carries the account's app key, read once here at construction.
        headers.put("X-Access-Token", ((ParseUtils) AppContext.getInstance().getAccount()).getAppKey());
        final RequestBuilder requestBuilder = paramsBuilder.setHeaders(headers).setParser(new GsonResponseParser(new ConfigType().getType()));
        this.hiveRequest = new SessionState(new MediaManager(7, requestBuilder, new ConsumerAdapter(this, 4)));
    }

    public static HttpDnsManager getInstance() {
        if (HttpDnsManager.instance == null) {
            synchronized (HttpDnsManager.class) {
                if (HttpDnsManager.instance == null) {
                    HttpDnsManager.instance = new HttpDnsManager();
                }
            }
        }
        return HttpDnsManager.instance;
    }

    /**
     * Needs an enabled platform with at least one domain. With ignorePaths, a host in domains is
     * enough. Otherwise the host must match and the path must be in a non-empty paths list. For
     * host H in domains and paths [/a], H/a passes and H/b fails. An unparsable URL gives false.
     */
    public static boolean isHttpDnsUrl(String host, final HttpDNSConfig.Platform platform) {
        if (platform == null || !platform.isEnable() || platform.getDomains() == null || platform.getDomains().isEmpty()) {
            return false;
        }
        try {
            final Uri parse = Uri.parse(host);
            if (platform.isIgnorePaths()) {
                return platform.getDomains().contains(parse.getHost());
            }
            if (platform.getDomains().contains(parse.getHost()) && platform.getPaths() != null && !platform.getPaths().isEmpty()) {
                final boolean b = platform.getPaths().contains(parse.getPath());
                if (b) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }

    public final void applyConfig(final HiveConfigEntity hiveConfigEntity) {
        if (hiveConfigEntity == null) {
            return;
        }
        final List config = hiveConfigEntity.getConfig();
        if (config == null || config.isEmpty()) {
            return;
        }
        // Only the first ConfigBean is read; a null at any level down to Data ends the call with
        // nothing changed.
        final HiveConfigEntity.ConfigBean configBean = (HiveConfigEntity.ConfigBean)config.get(0);
        if (configBean == null) {
            return;
        }
        final HttpDNSConfig httpDnsConfig = (HttpDNSConfig)configBean.getData();
        if (httpDnsConfig == null) {
            return;
        }
        final HttpDNSConfig.Data data = httpDnsConfig.getData();
        if (data == null) {
            return;
        }
        final HttpDNSConfig.Platform nativeData = data.getNativeData();
        ArrayList list3 = null;
        ArrayList domains;
        if (nativeData == null) {
            domains = null;
        }
        else {
            domains = data.getNativeData().getDomains();
        }
        ArrayList<String> domains2;
        if (data.getH5Data() == null) {
            domains2 = null;
        }
        else {
            domains2 = data.getH5Data().getDomains();
        }
        // When both lists exist, native domains lose those also in H5 and then all H5 domains are
        // appended, so shared hosts appear once: native [a, b] with H5 [b, c] gives [a, b, c]. If
        // only one exists, it is used as is.
        if (domains != null || domains2 != null) {
            if (domains == null) {
                list3 = domains2;
            }
            else {
                if (domains2 != null) {
                    domains.removeAll(domains2);
                    domains.addAll(domains2);
                }
                list3 = domains;
            }
        }
        if (list3 != null) {
            // The default host is inserted at index 0 only when missing, so it is never
            // duplicated.
            if (!list3.contains(Dialogs.defaultHost)) {
                list3.add(0, Dialogs.defaultHost);
            }
            SdkConfigHelper.getHttpDnsService().setPreResolveHosts(list3);
            final HashSet hosts = new HashSet(list3);
            ((Set)ActivityResultHelper.getInstance().activityRef).addAll(hosts);
            // MultiCaseTask(5) is constructed only when both lost times are at least 1 and
            // aliyunLostTime is not below gslbLostTime, and only while holding the DnsResolver
            // class lock.
            if (data.getGslbLostTime() >= 1L && data.getAliyunLostTime() >= 1L) {
                final long gslbLostTime = data.getGslbLostTime();
                final long aliyunLostTime = data.getAliyunLostTime();
                final Class<DnsResolver> lock = DnsResolver.class;
                synchronized (lock) {
                    if (aliyunLostTime >= gslbLostTime) {
                        synchronized (lock) {
                            new MultiCaseTask(5);
                        }
                    }
                }
            }
        }
        // Platforms are stored even when their domain list is null; a platform missing from this
        // config keeps any entry stored earlier under its key.
        if (data.getNativeData() != null) {
            this.platforms.put("NATIVE_PLATFORM_KEY", data.getNativeData());
        }
        if (data.getH5Data() != null) {
            this.platforms.put("H5_PLATFORM_KEY", data.getH5Data());
        }
    }
}

package com.lanrovan.android.financelib.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Decides which URLs resolve their host through HTTP DNS. The rules are the hive config
 * "http_dns_whitelist": per platform (native, H5) a switch, the domains and either the exact paths
 * or ignorePaths (whole domains); the H5 rules decide for web requests. Until the config arrives
 * nothing uses HTTP DNS.
 */
public final class HttpDnsHelper {
    static final String KEY = "http_dns_whitelist";
    private static final String TAG = "HttpDnsHelper";
    private static final String DEFAULT_HOST = "https://8.finance.example";
    private static volatile HttpDnsHelper instance;

    /** The host of the hive config service; empty means the default host. */
    public static String baseUrl;

    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile HttpDNSConfig.Platform h5Platform;

    private HttpDnsHelper() {
    }

    public static HttpDnsHelper getInstance() {
        if (instance == null) {
            synchronized (HttpDnsHelper.class) {
                if (instance == null) {
                    instance = new HttpDnsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the whitelist in the background; the returned future ends when it is applied (or
     * failed, which keeps the earlier rules).
     */
    public Future<?> init() {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    applyAnswer(fetch());
                } catch (Exception e) {
                    Log.w(TAG, "http dns whitelist not loaded", e);
                }
            }
        });
    }

    /**
     * For web (H5) requests: true when the H5 rules name the URL.
     */
    public boolean shouldUseHttpDns(String url) {
        return isHttpDnsUrl(url, h5Platform);
    }

    /**
     * A disabled or missing platform, or one with no domains, never matches. With ignorePaths only
     * the host counts; otherwise host and exact path must both be listed.
     */
    static boolean isHttpDnsUrl(String url, HttpDNSConfig.Platform platform) {
        if (TextUtils.isEmpty(url) || platform == null || !platform.isEnable()
                || platform.getDomains() == null || platform.getDomains().isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!platform.getDomains().contains(uri.getHost())) {
            return false;
        }
        if (platform.isIgnorePaths()) {
            return true;
        }
        return platform.getPaths() != null && platform.getPaths().contains(uri.getPath());
    }

    private String fetch() throws Exception {
        String host = TextUtils.isEmpty(baseUrl) ? DEFAULT_HOST : baseUrl;
        HttpURLConnection conn = (HttpURLConnection) new URL(host + "/finance/akita/api/hive").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(("{\"key\":[\"" + KEY + "\"]}").getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Answer {"code":0,"data":{"config":[{"key":"http_dns_whitelist","data":{...}}]}}. Another
     * code, a missing entry or a failed entry keep the current rules.
     */
    void applyAnswer(String answer) {
        JsonObject root = JsonParser.parseString(answer).getAsJsonObject();
        if (!root.has("code") || root.get("code").getAsInt() != 0 || !root.has("data")) {
            return;
        }
        HiveConfigEntity<HttpDNSConfig> entity = gson.fromJson(root.get("data"),
                new TypeToken<HiveConfigEntity<HttpDNSConfig>>() {
                }.getType());
        List<HiveConfigEntity.ConfigBean<HttpDNSConfig>> config = entity == null ? null : entity.getConfig();
        if (config == null) {
            return;
        }
        for (HiveConfigEntity.ConfigBean<HttpDNSConfig> bean : config) {
            if (bean == null || !KEY.equals(bean.getKey()) || bean.getCode() != 0 || bean.getData() == null
                    || bean.getData().getData() == null) {
                continue;
            }
            HttpDNSConfig.Data data = bean.getData().getData();
            h5Platform = data.getH5Data();
            return;
        }
    }
}

package com.lanrovan.android.trinitymanage;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrovan.android.trinityinterface.IKernelInterface;
import com.lanrovan.android.trinityinterface.INetworkInterface;
import com.lanrovan.android.trinityinterface.Response;
import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;

import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Entry of the config service client: config requests, the app's modules (wax-info.json), its
 * environment and context, the route table and the SDK's log.
 */
public class TrinityManage {
    private static final TrinityManage INSTANCE = new TrinityManage();
    private final ConfigRequester configRequester = new ConfigRequester();
    private final Logger logger = new Logger();
    private final WaxManager waxManager = new WaxManager();
    private final RouteTableManager routeTableManager = new RouteTableManager();

    public static TrinityManage getInstance() {
        return INSTANCE;
    }

    public ConfigRequester getConfigRequester() {
        return configRequester;
    }

    public Context getContext() {
        return AppContextStatic.getContext();
    }

    /** The app's environment (online, or test in a debug host). */
    public Environment getEnvironment() {
        return new Environment(SDKManager.getInstance().getEnvironment().getEnvName());
    }

    public Logger getLogger() {
        return logger;
    }

    public WaxManager getWaxManager() {
        return waxManager;
    }

    public RouteTableManager getRouteTableManager() {
        return routeTableManager;
    }

    /** A POST of a JSON body whose answer (text) goes to the listener, a failure to the error listener. */
    public Request newRequest() {
        return new Request();
    }

    public static class Environment {
        private final String name;

        Environment(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The SDK's log lines, under the caller's tag. */
    public static class Logger {
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    /** The app's modules as built in: the asset wax-info.json, read once; null without it. */
    public static class WaxManager {
        private WaxInfo waxInfo;
        private boolean loaded;

        public synchronized WaxInfo getWaxInfo() {
            if (!loaded) {
                loaded = true;
                try (InputStream in = AppContextStatic.getContext().getAssets().open("wax-info.json")) {
                    waxInfo = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), WaxInfo.class);
                } catch (Exception e) {
                    waxInfo = null;
                }
            }
            return waxInfo;
        }

        /** The built-in modules; empty without wax info. */
        public List<WaxBean> getWaxList() {
            WaxInfo info = getWaxInfo();
            return info == null || info.getWaxList() == null ? Collections.<WaxBean>emptyList() : info.getWaxList();
        }
    }

    /** The route table (neutron router rewrite), refreshed from the config service. */
    public static class RouteTableManager {
        public void update(ITrinityCallback<String> callback) {
            INSTANCE.configRequester.request("neutronRouterRewrite", Collections.<String, String>emptyMap(), callback);
        }
    }

    public static class Request {
        private Response.Listener listener;
        private Response.ErrorListener errorListener;
        private INetworkInterface networkInterface;
        private IKernelInterface kernelInterface;
        private String url;
        private JSONObject body;

        public Request setListener(Response.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Request setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Request setNetworkInterface(INetworkInterface networkInterface) {
            this.networkInterface = networkInterface;
            return this;
        }

        public Request setKernelInterface(IKernelInterface kernelInterface) {
            this.kernelInterface = kernelInterface;
            return this;
        }

        public Request setUrl(String url) {
            this.url = url;
            return this;
        }

        public Request setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        /** Sends on the calling thread (callers run it off the main thread). */
        public void send() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(String.valueOf(body).getBytes("UTF-8"));
                }
                if (c.getResponseCode() != 200) {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new TrinityError(c.getResponseCode(), c.getResponseMessage()));
                    }
                    return;
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        answer.write(buf, 0, n);
                    }
                }
                if (listener != null) {
                    listener.onResponse(answer.toString("UTF-8"));
                }
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new TrinityError(-1, String.valueOf(e.getMessage())));
                }
            }
        }
    }

    /** Fetches one config by key from the config host, off the calling thread. */
    public static class ConfigRequester {
        public void request(final String key, final Map<String, String> params, final ITrinityCallback callback) {
            final String host = TrinityConfig.getInstance().getHost();
            if (host == null) {
                callback.onError(new TrinityError(-1, "config host not set"));
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri.Builder b = Uri.parse(host).buildUpon().appendPath("config").appendPath(key);
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            b.appendQueryParameter(e.getKey(), e.getValue());
                        }
                        HttpURLConnection c = (HttpURLConnection) new URL(b.build().toString()).openConnection();
                        if (c.getResponseCode() != 200) {
                            callback.onError(new TrinityError(c.getResponseCode(), c.getResponseMessage()));
                            return;
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        try (InputStream in = c.getInputStream()) {
                            byte[] buf = new byte[4096];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            c.disconnect();
                        }
                        callback.onSuccess(out.toString("UTF-8"));
                    } catch (Exception e) {
                        callback.onError(new TrinityError(-1, String.valueOf(e.getMessage())));
                    }
                }
            }).start();
        }
    }
}

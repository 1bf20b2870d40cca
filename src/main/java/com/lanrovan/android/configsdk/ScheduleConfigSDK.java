package com.lanrovan.android.configsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.configsdk.vo.WaxInfos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Config schedule: fetches each scheduled config type from its URL now and then every interval
 * seconds, and hands the answer to the config's callback. Also keeps the storage folders of the
 * modules and the task config (candle task ids) of the current wax set.
 */
public final class ScheduleConfigSDK {
    private static Context context;
    private static String host;
    private static WaxInfos taskConfig = new WaxInfos();
    private static final Map<String, ScheduledFuture<?>> schedules = new HashMap<>();
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private ScheduleConfigSDK() {
    }

    public static void init(Context context) {
        ScheduleConfigSDK.context = context.getApplicationContext();
    }

    /**
     * The host that replaces the host of each scheduled URL; null or empty keeps the URL's own.
     */
    public static void updateHost(String host) {
        ScheduleConfigSDK.host = host;
    }

    public static String getHost() {
        return host;
    }

    public static WaxInfos getTaskConfig() {
        return taskConfig;
    }

    public static void setTaskConfig(WaxInfos taskConfig) {
        ScheduleConfigSDK.taskConfig = taskConfig == null ? new WaxInfos() : taskConfig;
    }

    /**
     * The folder of a module under the app's files dir, e.g. files/config-sdk/com.x.y; created
     * when missing. init must have run.
     */
    public static String getStorageDir(String name) {
        if (context == null) {
            throw new IllegalStateException("ScheduleConfigSDK.init(context) has not run");
        }
        File dir = new File(new File(context.getFilesDir(), "config-sdk"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Schedules the config of its type, replacing an earlier schedule of the same type. The first
     * fetch runs at once; an interval of 0 or less fetches once only.
     */
    public static synchronized void schedule(final ScheduleConfig config) {
        ScheduledFuture<?> old = schedules.remove(config.type);
        if (old != null) {
            old.cancel(false);
        }
        Runnable fetch = new Runnable() {
            @Override
            public void run() {
                fetch(config);
            }
        };
        ScheduledFuture<?> future = config.interval > 0
                ? executor.scheduleWithFixedDelay(fetch, 0, config.interval, TimeUnit.SECONDS)
                : executor.schedule(fetch, 0, TimeUnit.SECONDS);
        schedules.put(config.type, future);
    }

    public static synchronized void cancel(String type) {
        ScheduledFuture<?> old = schedules.remove(type);
        if (old != null) {
            old.cancel(false);
        }
    }

    static String resolveUrl(String url) {
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        Uri base = Uri.parse(host);
        Uri u = Uri.parse(url);
        Uri.Builder b = u.buildUpon().encodedAuthority(base.getEncodedAuthority());
        if (base.getScheme() != null) {
            b.scheme(base.getScheme());
        }
        return b.build().toString();
    }

    /**
     * POSTs {type, appVersion, params} as JSON and hands the answer body to the callback.
     */
    static void fetch(ScheduleConfig config) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("type", config.type);
            body.put("appVersion", config.appVersion);
            body.put("params", config.params == null ? new JSONObject() : new JSONObject(config.params));
            conn = (HttpURLConnection) new URL(resolveUrl(config.url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while (in != null && (n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            String data = buf.toString("UTF-8");
            conn.disconnect();
            if (config.callback == null) {
                return;
            }
            if (code < 400) {
                config.callback.onSuccess(config.type, data);
            } else {
                config.callback.onError(config.type, new RuntimeException("HTTP " + code + ": " + data));
            }
        } catch (Exception e) {
            if (config.callback != null) {
                config.callback.onError(config.type, e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

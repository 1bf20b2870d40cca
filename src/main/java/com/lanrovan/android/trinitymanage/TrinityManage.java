package com.lanrovan.android.trinitymanage;

import android.net.Uri;

import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Entry of the config service client. */
public class TrinityManage {
    private static final TrinityManage INSTANCE = new TrinityManage();
    private final ConfigRequester configRequester = new ConfigRequester();

    public static TrinityManage getInstance() {
        return INSTANCE;
    }

    public ConfigRequester getConfigRequester() {
        return configRequester;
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
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        callback.onSuccess(out.toString("UTF-8"));
                    } catch (Exception e) {
                        callback.onError(new TrinityError(-1, String.valueOf(e.getMessage())));
                    }
                }
            }).start();
        }
    }
}

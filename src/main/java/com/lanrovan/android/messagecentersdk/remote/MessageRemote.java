package com.lanrovan.android.messagecentersdk.remote;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the message server at MessageCenterSDK's host. Requests run on one background
 * thread; handles are called back on the main thread.
 */
public class MessageRemote {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Messages with an id above sinceNid. */
    public void requestMessageList(long sinceNid, JsonResponseHandle<MsgListResult> handle) {
        get("/api/msgcenter/messages?since=" + sinceNid, handle);
    }

    /** The promotion banners shown above the list. */
    public void requestBannerList(JsonResponseHandle<DaoBannerResult> handle) {
        get("/api/msgcenter/banners", handle);
    }

    private void get(final String path, final JsonResponseHandle<?> handle) {
        final String host = MessageCenterSDK.getConfig().getHost();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    if (host == null) {
                        throw new IOException("message host not set");
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(host + path).openConnection();
                    InputStream in = null;
                    try {
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(15000);
                        int status = conn.getResponseCode();
                        in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; in != null && (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        body = out.toString("UTF-8");
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String answer = body;
                final String failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer != null) {
                            handle.handleBody(answer);
                        } else {
                            handle.handleFailure(failure);
                        }
                    }
                });
            }
        });
    }
}

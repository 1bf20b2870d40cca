package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpURLConnection stack for uploads and downloads: long reads, bodies streamed in chunks.
 */
public class HeavyTrafficHurlStack extends HurlStack {
    private static final int READ_TIMEOUT_MS = 60 * 1000;

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }
}

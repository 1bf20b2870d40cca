/*
 * Loads the bundled bridge script into the WebView after each page finishes, reading the raw
 * resource into one string and running it as a javascript: URL.
 */
package com.lanrovan.wacwebview.jsbridge.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.wacwebview.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 页面加载完成后注入js bridge脚本的client
 */
public class WebJsViewClient extends WebViewClient {

    public static final String TAG = WebJsViewClient.class.getSimpleName();

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on every finished load, including reloads, so each new page gets the script again.
        loadBridgeScript(view);
    }

    private void loadBridgeScript(WebView webView) {
        InputStream is = webView.getContext().getResources().openRawResource(R.raw.wv_jsbridge);
        String script = "javascript:" + readStream(is);
        webView.loadUrl(script);
    }

    public static String readStream(InputStream is) {
        String result = "";
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream gives "".
            java.util.Scanner s = new java.util.Scanner(is, "UTF-8").useDelimiter("\\A");
            result = s.hasNext() ? s.next() : "";
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}

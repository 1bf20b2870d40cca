/*
 * Loads a device-fingerprinting page into an off-screen WebView so that a remote fingerprint
 * script runs under a fresh session id. The constructor creates the WebView on the application
 * context and turns on JavaScript, DOM storage and database storage for that script.
 * loadFingerprintPage picks one of two inline HTML builders based on CgConfig.isReady(). It then
 * embeds the new id as the script token, loads the markup and returns the id. The two builders
 * differ only in their hosts: the second names explicit test endpoints in the options object.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;

public class TongDunHelper {
    /**
     * Held for the helper's lifetime and never attached to a view hierarchy here, so the page runs
     * without being shown.
     */
    private WebView webView;

    /**
     * Android requires every WebView call to run on the thread that created it, so construct this
     * helper and call loadFingerprintPage on the same thread.
     */
    public TongDunHelper() {
        webView = new WebView(CgApplication.getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // No cached responses are reused, so each load fetches the script and the pixel from the
        // network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    /**
     * Each call creates a new session id, so two calls start two separate fingerprint sessions;
     * only the returned id matches the page just loaded.
     */
    public String loadFingerprintPage() {
        String html;
        String reportId = CgApplication.newSessionId();
        WLog.log(" Tong Dun reportId = " + reportId);
        // When CgConfig.isReady() returns true, the page with the test hosts is built; otherwise
        // the production page is built.
        if (CgConfig.isReady()) {
            html = buildTestHtml(reportId);
        } else {
            html = buildProdHtml(reportId);
        }
        // Every script and image URL in the markup is an absolute https address, so no base URL or
        // history URL is passed.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        return reportId;
    }

    /**
     * Builds a page whose inline script sets the global _fmOpt options with the session id as
     * token, requests a 1x1 pixel carrying that token, and inserts the fingerprint script
     * asynchronously before the first script tag. The script URL's t parameter is the current
     * epoch time in hours, rounded: 7,200,000 ms gives t=2, so the URL changes once an hour.
     */
    private String buildProdHtml(String reportId) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\"/>\n" +
                "    <script type=\"text/javascript\">\n" +
                "        (function() {\n" +
                "            _fmOpt = {\n" +
                "                partner: 'examplecorp',\n" +
                "                appName: 'examplecorp_invest',\n" +
                "                token: '" + reportId + "'\n" +
                "            };\n" +
                "            var cimg = new Image(1,1);\n" +
                "            cimg.onload = function() {\n" +
                "                _fmOpt.imgLoaded = true;\n" +
                "            };\n" +
                "            cimg.src = \"https://fp.fraudmetrix.cn/fp/clear.png?partnerCode=examplecorp&appName=examplecorp&tokenId=\" + _fmOpt.token;\n" +
                "            var fp = document.createElement('script'); fp.type = 'text/javascript'; fp.async = true;\n" +
                "            fp.src = 'https://' + 'static.fraudmetrix.cn/fm.js?ver=0.1&t=' + (new Date().getTime() / 3600000).toFixed(0);\n" +
                "            var s = document.getElementsByTagName('script')[0]; s.parentNode.insertBefore(fp, s);\n" +
                "        })();\n" +
                "    </script>\n" +
                "</head>\n" +
                "<body>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Same page as buildProdHtml, except that _fmOpt also names fingerprint, static, TCP and
     * WebSocket test hosts, and the pixel and script load from test hosts.
     */
    private String buildTestHtml(String reportId) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\"/>\n" +
                "    <script type=\"text/javascript\">\n" +
                "        (function() {\n" +
                "            _fmOpt = {\n" +
                "                partner: 'examplecorp',\n" +
                "                appName: 'examplecorp_invest',\n" +
                "                token: '" + reportId + "',\n" +
                "                fpHost: 'https://fptest.fraudmetrix.cn',\n" +
                "                staticHost: 'statictest.fraudmetrix.cn',\n" +
                "                tcpHost: 'fptest.fraudmetrix.cn',\n" +
                "                wsHost: 'fptest.fraudmetrix.cn:9090'\n" +
                "            };\n" +
                "            var cimg = new Image(1,1);\n" +
                "            cimg.onload = function() {\n" +
                "                _fmOpt.imgLoaded = true;\n" +
                "            };\n" +
                "            cimg.src = \"https://fptest.fraudmetrix.cn/fp/clear.png?partnerCode=examplecorp&appName=examplecorp_invest&tokenId=\" + _fmOpt.token;\n" +
                "            var fp = document.createElement('script'); fp.type = 'text/javascript'; fp.async = true;\n" +
                "            fp.src = 'https://' + 'statictest.fraudmetrix.cn/fm.js?ver=0.1&t=' + (new Date().getTime() / 3600000).toFixed(0);\n" +
                "            var s = document.getElementsByTagName('script')[0]; s.parentNode.insertBefore(fp, s);\n" +
                "        })();\n" +
                "    </script>\n" +
                "</head>\n" +
                "<body>\n" +
                "</body>\n" +
                "</html>";
    }
}

/*
 * Decorates a Volley Network by timing each call to the wrapped network's performRequest, logging
 * the URL, duration and status, and sending performance reports through ReportManager. A request
 * slower than the configured maximum is reported as netSlow. One whose request body and response
 * data together exceed 100000 bytes is reported as netOverLoad. Every request also gets a plain
 * net timing report. URLs containing the fixed excluded address are left out of all three reports.
 * The wrapped network's response is returned unchanged, and an exception it throws propagates
 * before any report is made.
 */
package com.lanrovan.android.monitorsdk.network;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.config.NetMonitorConfig;
import com.lanrovan.android.monitorsdk.data.MonitorField;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.report.ReportManager;
import com.lanrovan.android.monitorsdk.utils.Log;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ProxyVolleyNetwork
 *
 */
public class ProxyVolleyNetwork implements Network {

    private Network mReal;
    private Map<String, Integer> mTimeOutUrls;
    private NetMonitorConfig mConfig;

    public ProxyVolleyNetwork(Network real, NetMonitorConfig config) {
        mReal = real;
        mConfig = config;
        mTimeOutUrls = new HashMap<String, Integer>();
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Stays null when no network is wrapped.
        NetworkResponse response = null;
        long startTime = System.currentTimeMillis();
        if (request != null && !TextUtils.isEmpty(request.getUrl())) {
            Log.d("NetMonitor", request.getUrl() + ":request start");
        }
        if (mReal != null) {
            response = mReal.performRequest(request);
        }
        long endTime = System.currentTimeMillis();
        // Wall-clock milliseconds, covering only the wrapped call.
        long costTime = endTime - startTime;
        if (request != null && !TextUtils.isEmpty(request.getUrl())) {
            Log.d("NetMonitor", request.getUrl() + ":request finish");
            Log.d("NetMonitor", request.getUrl() + ":cost time:" + costTime);
            Log.d("NetMonitor", request.getUrl() + ":response code " + response.statusCode);
        }

        try {
            // The comparison is strict: with a 3000 ms limit, a 3000 ms call is not slow but a
            // 3001 ms call is. Failures while reporting are swallowed so the response is still
            // returned.
            if (costTime > mConfig.getMaxRequestErrorTime()) {
                String url = request.getUrl();
                if (null != url && !url.contains("http://moblog.monitor.example/client")) {
                    reportNetException("netSlow", url, startTime, costTime, request, response);
                    Log.d("NetMonitor", "netSlow info send");
                }
            }
        } catch (Exception e) {

        }

        // Example: a 200-byte body plus a 99900-byte response gives 100100, which is over the
        // limit. One request can therefore produce netSlow, netOverLoad and net reports.
        int sum = 0;
        if (request != null && request.getBody() != null) {
            sum = request.getBody().length;
        }
        if (response != null && response.data != null) {
            sum += response.data.length;
        }
        if (sum > 100000 && request.getUrl() != null && !request.getUrl().contains("http://moblog.monitor.example/client")) {
            reportNetException("netOverLoad", request.getUrl(), startTime, costTime, request, response);
        }

        if (request.getUrl() != null && !request.getUrl().contains("http://moblog.monitor.example/client")) {
            // Filed for every request that passes the URL check, whether or not it was slow or
            // oversized.
            reportNet("net", request.getUrl(), costTime);
        }
        return response;
    }

    /**
     * Builds a short timing record: type, URL, cost in milliseconds, and the connection type name,
     * or "unknown" when no network info is available. Any exception is swallowed so reporting
     * cannot fail the request.
     */
    private void reportNet(String type, String url, long costTime) {
        try {
            ReportData result = new ReportData();
            result.put(ReportField.MONITOR_TYPE, type);
            result.put(ReportField.URL, url);
            result.put(ReportField.COST_TIME, costTime + "");
            NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
            if (info != null) {
                result.put(ReportField.NETSTATE, info.getTypeName());

            } else {
                result.put(ReportField.NETSTATE, "unknown");
            }

            ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, result, null);

        } catch (Exception e) {

        }
    }

    /**
     * Builds the detailed record for netSlow and netOverLoad. The request and response sizes are
     * added only when those byte arrays exist. The combined size is always written, as "0" when
     * neither exists. The HTTP status code is stored as the response info. Any exception drops the
     * report silently.
     */
    private void reportNetException(String type, String url, long startTime, long costTime, Request<?> request, NetworkResponse response) {
        try {
            ReportData result = new ReportData();
            result.put(ReportField.MONITOR_TYPE, type);
            result.put(ReportField.URL, url);
            result.put(ReportField.REQUEST_START_TIME, startTime + "");
            result.put(ReportField.COST_TIME, costTime + "");
            long sum = 0;
            if (request != null && request.getBody() != null) {
                sum = request.getBody().length;
                result.put(ReportField.REQUEST_SIZE, sum + "");
            }
            if (response != null && response.data != null) {
                result.put(ReportField.RESPONSE_SIZE, response.data.length + "");
                sum += response.data.length;
            }
            result.put(ReportField.NET_SUM_SIZE, String.valueOf(sum));
            NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
            if (info != null) {
                result.put(ReportField.NETSTATE, info.getTypeName());
            } else {
                result.put(ReportField.NETSTATE, "unknown");
            }
            result.put(ReportField.RESPONSE_INFO, String.valueOf(response.statusCode));

            ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, result, null);

        } catch (Exception e) {

        }
    }
}

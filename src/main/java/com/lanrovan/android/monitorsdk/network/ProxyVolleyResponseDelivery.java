/*
 * Wraps a Volley ResponseDelivery and forwards every success and error call unchanged to the
 * wrapped delivery. For errors, when the device reports an available network, it also sends a
 * netError performance report. The report holds the URL, the connection type, and the error's
 * stack trace and its hash. The wrapped delivery receives the error before any reporting starts,
 * and reporting failures are swallowed, so the normal error path is unaffected.
 */
package com.lanrovan.android.monitorsdk.network;

import android.content.Context;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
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
 * ProxyVolleyResponseDelivery
 *
 */
public class ProxyVolleyResponseDelivery implements ResponseDelivery {

    private ResponseDelivery mReal;
    private Map<String, Integer> mErrorUrls;
    private NetMonitorConfig mConfig;
    private Context mContext;

    public ProxyVolleyResponseDelivery(Context context, ResponseDelivery real, NetMonitorConfig config) {
        mReal = real;
        mConfig = config;
        mErrorUrls = new HashMap<String, Integer>();
        mContext = context;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        // Success responses are only passed through. Nothing is measured here.
        if (mReal != null) {
            mReal.postResponse(request, response);
        }
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        if (mReal != null) {
            mReal.postResponse(request, response, runnable);
        }
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        if (mReal != null) {
            mReal.postError(request, error);
        }
        // Errors raised while no network is available are not reported.
        if (MonitorUtils.isNetworkAvailable(mContext)) {
            try {
                String url = request.getUrl();
                // A null URL passes this check and is reported. Only URLs containing the fixed
                // excluded address are skipped.
                if (null == url || !url.contains("http://moblog.monitor.example/client")) {

                    ReportData result = new ReportData();
                    result.put(ReportField.MONITOR_TYPE, "netError");
                    result.put(ReportField.URL, url);
                    NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
                    if (info != null) {
                        result.put(ReportField.NETSTATE, info.getTypeName());
                    } else {
                        result.put(ReportField.NETSTATE, "unknown");
                    }
                    // The same error goes into collectStackTrace twice. The field argument selects
                    // the trace for the first call and its hash for the second, and the results
                    // are stored under the two response-info keys.
                    result.put(ReportField.RESPONSE_INFO, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE, error, null));
                    result.put(ReportField.RESPONSE_INFO_HASH, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE_HASH, error, null));

                    ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, result, null);
                    Log.d("NetMonitor", "netError info send");
                    mErrorUrls.remove(url);
                }
            } catch (Exception e) {

            }
        }
    }

    private void reportNet(String type, String url) {
        try {
            ReportData result = new ReportData();
            result.put(ReportField.MONITOR_TYPE, type);
            result.put(ReportField.URL, url);
            result.put(ReportField.NETSTATE, MonitorUtils.getNetworkInfo(MonitorSDK.sContext).getTypeName());
            ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, result, null);
        } catch (Exception e) {

        }
    }

}

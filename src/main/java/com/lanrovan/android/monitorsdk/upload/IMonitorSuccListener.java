package com.lanrovan.android.monitorsdk.upload;

import com.android.volley.NetworkResponse;

/**
 * Told about a monitor request that the server answered with 200 (see MonitorRequest).
 */
public interface IMonitorSuccListener {
    void onSuccess(NetworkResponse response);
}

/*
 * Runs a dispatch request off the main thread that reports the locally known wax versions to the
 * offline-package service. doInBackground hands off to sendDispatchRequest, which reads the base
 * URL and the network and kernel interfaces from the H5OfflineManager singleton, so init there
 * must have run first. The router manager is both the success and the error listener, so the reply
 * is handled later by its onResponse or onErrorResponse.
 */
package com.lanrovan.android.h5offline;

import android.os.AsyncTask;

import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadServicesTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {

        return sendDispatchRequest(params);
    }

    protected Void sendDispatchRequest(Void... params) {
        // A null base URL, whether init was given null or never called, falls back to the default
        // host, and the dispatch path is always appended to it.
        String baseUrl =
                H5OfflineManager.getInstance().getBaseUrl() == null ? "https://common.example"
                        : H5OfflineManager.getInstance().getBaseUrl();
        TrinityManage
                .getInstance()
                .newRequest()
                .setListener(H5OfflineManager.getInstance().getRouterManager())
                .setErrorListener(H5OfflineManager.getInstance().getRouterManager())
                .setNetworkInterface(H5OfflineManager.getInstance().getNetworkInterface())
                .setKernelInterface(H5OfflineManager.getInstance().getKernelInterface())
                .setUrl(baseUrl + "/client/dispatch/api/h5-offline-pkg")
                .setBody(buildWaxListJson())
                .send();

        // The task produces no result of its own; the outcome arrives only through the listeners.
        return null;
    }

    private JSONObject buildWaxListJson() {
        // Each WaxBean becomes one object holding name, version, patch and build, so an empty list
        // still sends a body with an empty waxList array.
        List<WaxBean> waxList = TrinityManage.getInstance().getWaxManager().getWaxList();

        JSONObject body = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            // The array is attached before it is filled, so entries added in the loop still appear
            // in body.
            body.put("waxList", jsonArray);
            for (WaxBean wax : waxList) {
                JSONObject waxJson = new JSONObject();
                waxJson.put("name", wax.getName());
                waxJson.put("version", wax.getVersion());
                waxJson.put("patch", wax.getPatch());
                waxJson.put("build", wax.getBuild());
                jsonArray.put(waxJson);
            }
        } catch (JSONException e) {
            e.fillInStackTrace();
        }

        return body;
    }
}

package com.quarevan.financial.update;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import unnamed.AppUpgrade;
import unnamed.FinanceUtils;

/**
 * Asks the server for the newest app version (GET /app/upgrade); the answer is handled as
 * AppUpgrade does (new-version flag, update dialog), and the listener hears when it is done.
 */
public class UpdateManager {

    public interface OnGetRequestListener {
        void onRequestFinished();

        void onRequestFailed();

        void onVersionChecked();
    }

    /** manual: the user asked, so "already the newest" is shown too. */
    public static void checkUpdate(final Activity activity, final boolean manual, final OnGetRequestListener listener) {
        String url = FinanceUtils.mainHost.concat("/app/upgrade?platform=41");
        FinanceUtils.addRequest(new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (listener != null) {
                    listener.onRequestFinished();
                }
                AppUpgrade.handleUpdateResponse(activity, response, manual);
                if (listener != null) {
                    listener.onVersionChecked();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (manual) {
                    Toast.makeText(activity, "检查更新失败了, 请检查网络状态", Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onRequestFinished();
                    listener.onRequestFailed();
                }
            }
        }));
    }
}

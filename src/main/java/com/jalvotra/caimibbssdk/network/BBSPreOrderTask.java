package com.jalvotra.caimibbssdk.network;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class BBSPreOrderTask {

    static final String TAG = BBSPreOrderTask.class.getSimpleName();

     /**
      * Forum id and target position read by the reorder listener.
      */
     int forumId;
     int order;

    /**
     * Only logs the outcome. The private constructor limits creation to this class.
     */
    private static class LogListener extends WacErrorListener implements Listener<JsonObj> {

        private LogListener() {
        }

        @Override
        public void onResponse(JsonObj response) {
            logResponse(response);
        }

        @Override
        public void onErrorResponse(WacError error) {
            Log.e(TAG, error.toString());
        }

        public void logResponse(JsonObj response) {
            Log.d(TAG, response.toString());
        }
    }
}

/*
 * Reads pending monitor logs from the store, packs them into one JSON body and posts them to the
 * log server, deleting them from the store when the server answers 200. A static bRunning flag
 * guards against overlapping uploads and is checked by UploadEngine before it schedules.
 * Subclasses supply onUploadExcuted, called after every run, and deleteError, called when fewer
 * logs are deleted than were sent.
 */
package com.lanrovan.android.monitorsdk.upload;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.model.MLog;
import com.lanrovan.android.monitorsdk.store.MLogStoreMgr;
import com.lanrovan.android.monitorsdk.utils.Log;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BroadcastHelper;
import unnamed.ErrorHelper;
import unnamed.ToastUtils2;

public abstract class UploadTask implements Runnable {

    private int mWinSize = -1;
    private float mAveragePackageSize = 200.0F;
    private int mUploadByteSize = 0;
    private static final int Default_WIN_SIZE = 4;
    /**
     * 用于标记是否正在上传日志
     */
    private static volatile boolean bRunning = false;
    /**
     * 用于错误标记
     */
    private static boolean hasError = false;

    /**
     * 根据List<MLog>获取提交的json字符串
     */
    private String buildPostRequestContent(List<MLog> list) {

        // Returns null for a null or empty list, which upload treats as nothing to send.
        if (list == null || list.size() == 0) return null;
        JSONArray minis = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            // Each log contributes its content as one array element, in list order.
            minis.put(list.get(i).getContent());
        }
        byte[] mi = minis.toString().getBytes();
        String data = null;
        try {
            // The encoded bytes are read as US-ASCII into the "data" field of the posted JSON
            // object.
            byte[] bytes = ToastUtils2.encode(mi);
            data = new String(bytes, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            ErrorHelper.throwAssertion(e);
            // Null here makes upload skip the send.
            return null;
        }
        JSONObject json = new JSONObject();

        try {

            json.put("data", data);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    private int getLogCount() {

        NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
        if (info != null) {
            // Batch size per upload is 20 logs on Wi-Fi and 4 on other or unknown networks.
            mWinSize = "WIFI".equals(info.getTypeName()) ? 20 : Default_WIN_SIZE;
        } else {
            mWinSize = Default_WIN_SIZE;
        }
        return mWinSize;
    }

    private byte[] gzipAndRc4Bytes(String data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gz = null;
        try {
            gz = new GZIPOutputStream(bos);
            gz.write(data.getBytes());
            gz.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (gz != null)
                try {
                    gz.close();
                } catch (Exception e) {
                }
        }
        byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
        }
        return bytes;

    }

    /**
     * 检测是否正在上传
     */
    public static boolean isRunning() {
        return bRunning;
    }



    private void upload() {
        // Skips the run with no network; bRunning is not touched on this path.
        if (!MonitorUtils.isNetworkAvailable(MonitorSDK.sContext)) return;
        if (hasError || bRunning) return;
        // Every early return below resets this flag so a failed run does not block later ones.
        bRunning = true;
        final List<MLog> logs;
        try {
            MLogStoreMgr.getInstance(MonitorSDK.sContext).store();
            // The store is asked to store first and is then queried for a batch sized by
            // getLogCount.
            logs = MLogStoreMgr.getInstance(MonitorSDK.sContext).get(getLogCount());
        } catch (Throwable t) {
            bRunning = false;
            return;
        }
        if (logs == null || logs.size() == 0) {
            bRunning = false;
            return;
        }
        String content = buildPostRequestContent(logs);
        if (TextUtils.isEmpty(content)) {
            bRunning = false;
            return;
        }
        try {
            MonitorRequest request = null;
            String id = null;
            String cur_time = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = null;
            // Replaces the last five digits of the millisecond time with zeros, so 123456789
            // becomes 123400000 and the token stays the same within each 100000 ms window.
            cur_time = cur_time.substring(0, cur_time.length() - 5) + "00000";
            // The token below is the uppercased digest of this id, built from the app key, a fixed
            // string and the rounded time.
            id = "P" + AppContext.getInstance().getAppKey() + "_SALT_PLACEHOLDER_" + cur_time;
            Log.d("PerformanceMonitor", id);

            sb = new StringBuilder();
            sb.append("https://moblog.example")
                    .append("/client/api/sendarraylog")
                    .append("?token=")
                    .append(BroadcastHelper.digest(id).toUpperCase())
                    .append("&key=")
                    .append(AppContext.getInstance().getAppKey());
            // The error listener is null, so failed responses have no callback in this class.
            request = new MonitorRequest(Request.Method.POST, sb.toString(), null);

            try {
                request.setBodyContentType("application/json");
                request.setBody(content.getBytes());
            } catch (Exception e) {
            }
            request.setMonitorSuccListener(new IMonitorSuccListener()
            {
                @Override public void onSuccess(NetworkResponse response) {
                    // Runs on Volley's response path after a 200; a short delete count triggers
                    // the subclass's deleteError.
                    int deleteCount = MLogStoreMgr.getInstance(MonitorSDK.sContext).delete(logs);
                    if (deleteCount < logs.size()) {
                        deleteError();
                    }
                }
            });
            // The request is queued asynchronously, so the flag below is cleared before the server
            // answers.
            VolleyTools.getDefaultRequestQueue().add(request);

        } catch (Throwable t) {
        }
        bRunning = false;
    }

    @Override public void run() {
        try {
            // If upload throws, onUploadExcuted is skipped and the engine does not post the next
            // run.
            upload();
            onUploadExcuted();
        } catch (Throwable e) {
        }
    }

    public abstract void onUploadExcuted();

    public abstract void deleteError();
}

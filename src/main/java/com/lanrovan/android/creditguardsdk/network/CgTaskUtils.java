package com.lanrovan.android.creditguardsdk.network;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.creditguard.protocol.result.CGResponseStatus;

public final class CgTaskUtils {
    private CgTaskUtils() {
        // hide constructor
    }

    /**
     * 判断request请求是否被取消
     *
     * @param request this is request
     * @return yes or no
     */
    public static boolean isRequestCanceled(Request request) {
        // A null request counts as not canceled, so callers can skip their own null check.
        return request != null && request.isCanceled();
    }

    /**
     * 取消Http请求
     *
     * @param request need to Cancel request
     */
    public static void cancelRequest(Request request) {
        // Null is ignored, so this can be called after a request was never started.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 判断是否请求成功
     *
     * @param status this is CGResponseStatus
     * @return yes or no
     */
    public static boolean isSuccessful(CGResponseStatus status) {
        // Only an exact 200 counts as success. A null status is a failure.
        return status != null &&
                status.responseCode == 200;
    }

    /**
     * 获取错误信息
     *
     * @param status       this is CGResponseStatus
     * @param defaultResId default error string resourceId
     * @return string error info
     */
    public static String getResponseInfo(CGResponseStatus status, int defaultResId) {
        String errorInfo = status != null ? status.responseInfo : "";
        // A null status and a null or empty responseInfo both fall back to the default string
        // resource.
        if (TextUtils.isEmpty(errorInfo)) {
            errorInfo = CgApplication.getString(defaultResId);
        }
        return errorInfo;
    }
}

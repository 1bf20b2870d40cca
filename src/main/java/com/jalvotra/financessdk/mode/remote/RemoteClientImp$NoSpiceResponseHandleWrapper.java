package com.jalvotra.financessdk.mode.remote;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.StrongUtils;

import org.apache.http.Header;

/**
 * Adapts the handler callbacks to a ResponseHandle and replaces statusInfo with localized text on
 * failure.
 */
class  RemoteClientImp$NoSpiceResponseHandleWrapper<T> extends AnalyticalHttpResponseHandler<T> {

    final RemoteClientImp owner;

    private ResponseHandle<T> callback;

    public RemoteClientImp$NoSpiceResponseHandleWrapper(RemoteClientImp owner, ResponseHandle callback){
        // A null looper selects the main looper, so the callbacks arrive on the main thread.
        super(null, callback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String statusInfo, Header[] headers, T result) {
        if (callback != null) {
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.info("HttpResponse", "statusCode { " + statusCode + " }");
                SDKLog.info("HttpResponse", "statusInfo { " + statusInfo + " }");
                SDKLog.info("HttpResponse", "result { " + result.toString() + " }");
            }
            callback.onSuccess(statusInfo, headers, result);
        }
    }

    @Override
    public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
        if (callback != null) {
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.info("HttpResponse", "statusCode { " + statusCode + " }");
                SDKLog.info("HttpResponse", "statusInfo { " + statusInfo + " }");
                SDKLog.e("HttpResponse", "error { " + (error != null ? error.getMessage() : "null") + " }");
            }
            // A network error takes precedence over the status code. Codes 500, 502 and 404 get
            // the server-error text; every other code keeps the original statusInfo.
            if (StrongUtils.isNetworkError(error)) {
                statusInfo = JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
            } else if (statusCode == 500 || statusCode == 502 || statusCode == 404) {
                statusInfo = JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtErrServerBad);
            }
            callback.onFailure(statusCode, statusInfo, headers, error);
        }
    }

    @Override
    public void onCancel() {
        // ResponseHandle has no cancel callback; the cancel reaches it as the onFinish that follows.
        super.onCancel();
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

}

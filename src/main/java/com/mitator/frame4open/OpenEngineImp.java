/*
 * Fetches platform config and RTM tokens through PlatformMethod and keeps the config cached
 * through OpenProvide. init must succeed before the other calls, because it sets the app id and
 * URL in HttpConst and prepares the preferences store that the cache reads. getConfig answers from
 * the cache when it can. Otherwise listeners queue while a single request runs, and payConfigInfo
 * hands its result or error to all of them together. The instance is a lazily created singleton.
 */
package com.mitator.frame4open;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.base.HttpResult;
import com.mitator.frame4open.http.base.RequestListener;
import com.mitator.frame4open.http.bean.RtmToken;
import com.mitator.frame4open.http.bean.Token;
import com.mitator.frame4open.http.exception.ResultException;
import com.mitator.frame4open.http.method.PlatformMethod;
import com.mitator.frame4open.http.method.TokenMethod;
import com.mitator.frame4open.utils.SpUtil;
import com.mitator.frame4open.utils.SysUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

class OpenEngineImp extends OpenEngine {

    private static OpenEngineImp instance = null;

    /**
     * Listeners waiting on the config request. processing is true while a request is running;
     * retries counts the retries of that request.
     */
    private BlockingQueue<RequestListener> queue = new LinkedBlockingDeque<>();
    private boolean processing = false;
    private int retries = 0;

    public static OpenEngineImp getInstance() {
        // Created on first use, with no locking around the check.
        if (instance == null) {
            instance = new OpenEngineImp();
        }

        return instance;
    }

    public boolean init(Context context) {

        // App id and debug flag come from manifest meta-data under the keys ttd_appid and
        // ttd_isdebug; with no meta-data, init returns false.
        Bundle b = SysUtil.getStringMetaData(context);
        if (b == null) {
            return false;
        }

        return init(context, b.getString("ttd_appid"), b.getBoolean("ttd_isdebug"));
    }

    public boolean init(Context context, String appId, boolean isdebug) {

        // A missing or empty app id returns false before any global state is touched.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // The app id and environment are process-wide in HttpConst, and both also form part of
        // OpenProvide's cache key.
        HttpConst.APPID = appId;
        HttpConst.setURL(isdebug);

        OpenProvide.initSp(context);

        return true;
    }

    public HttpResult<Token, Object>  getToken() {
        return TokenMethod.getToken();
    }

    public void getConfig(RequestListener listener) {

        Map<String, String> map = OpenProvide.getConfigMap();
        if (map != null) {
            // A cache hit answers at once on the caller's thread without queuing.
            listener.onSuccess(map);

            return ;
        }

        queue.add(listener);

        // Only the listener that finds no request running starts one, and later ones wait for the
        // same result; retries is reset so each new request gets the full retry allowance.
        if (!processing) {
            processing = true;
            retries = 0;

            getConfig();
        }
    }

    public Map<String, String> getConfigMap() {
        return OpenProvide.getConfigMap();
    }

    public SpUtil getSp() {
        return OpenProvide.getSp();
    }

    public void getRtmToken(String account, String token, final RequestListener listener) {
        PlatformMethod.getRtmToken(account, token, new Observer<RtmToken>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RtmToken rtmToken) {
                listener.onSuccess(rtmToken);
            }

            @Override
            public void onError(Throwable e) {
                // Every failure is reported as -1 with a fixed message, and the original error is
                // dropped.
                listener.onError(-1, "获取数据错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getConfig() {

        PlatformMethod.getConfig(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> map) {

                // Cached before delivery so queued listeners and later getConfig calls see the
                // same data.
                OpenProvide.setConfigMap(map);

                payConfigInfo(0, "", map);
            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException)e;
                    // Errors with codes 1010 and 1003 go to the listeners at once, without a
                    // retry.
                    if (resultException.getmResultCode() == 1010 || resultException.getmResultCode() == 1003) {
                        payConfigInfo(resultException.getmResultCode(), resultException.getmMessage(), null);

                        return ;
                    }
                }

                // retry after a delay for any other error, at most 3 times; then the error goes to
                // every queued listener
                if (retries++ >= 3) {
                    // retries is compared before it is incremented: errors at counts 0, 1 and 2
                    // retry, and the fourth failure in a row lands here, so one request makes at
                    // most four attempts.
                    payConfigInfo(-1, "获取数据错误", null);

                    return ;
                }
                try {
                    // Each retry blocks the thread delivering onError for 10 seconds.
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                // The retry reuses the running request state, so listeners that arrive meanwhile
                // keep queuing.
                getConfig();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void payConfigInfo(int resultCode, String msg, Map<String, String> retMap) {

        try {
            // Cleared before draining so that a later getConfig call starts a fresh request.
            processing = false;

            RequestListener listener;
            while (queue.size() > 0) {
                listener = queue.take();
                if (listener != null) {
                    // A null map means failure: every queued listener gets the same code and
                    // message.
                    if (retMap == null) {
                        listener.onError(resultCode, msg);
                        continue;
                    }

                    listener.onSuccess(retMap);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

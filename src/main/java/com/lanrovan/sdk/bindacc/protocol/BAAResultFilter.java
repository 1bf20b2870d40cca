/*
 * Turns a decoded BAABaseResult into an Observable that either emits the result or fails with a
 * VolleyError carrying a readable message. Both methods check the captured result only when the
 * Observable is subscribed, and they run the checks again on each subscription. validateResult
 * also requires a non-null data payload, while checkResultCode accepts a successful result that
 * has no data.
 */
package com.lanrovan.sdk.bindacc.protocol;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.result.BAABaseResult;

import rx.Observable;
import rx.Subscriber;

/**
 *  服务器结果检测
 */
public class BAAResultFilter {


    /**
     * 校验服务器响应数据有效性
     */
    public static <T extends BAABaseResult> Observable<T> validateResult(final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                emitResult(subscriber);
            }

            protected void emitResult(Subscriber<? super T> subscriber) {
                // The checks run in this order: null result, then the success flag, then data. For
                // example, a result with isSuccess true and getData null fails here with the
                // response-code message, but checkResultCode would emit it.
                if (result != null) {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            subscriber.onNext(result);
                        } else {
                            subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                        }
                    } else {
                        String errorMsg;
                        // The server's own error text is used first; the generic response-code
                        // message is used only when that text is null or empty.
                        if (!TextUtils.isEmpty(result.getError())) {
                            errorMsg = result.getError();
                        } else {
                            errorMsg = AppContextStatic.getContext().getString(R.string.server_response_code_error);
                        }
                        subscriber.onError(new VolleyError(errorMsg));
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                }

                // This is reached on every path, after onNext and after onError alike.
                subscriber.onCompleted();
            }
        });
    }

    public static <T extends BAABaseResult> Observable<T> checkResultCode(final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                emitResult(subscriber);
            }

            protected void emitResult(Subscriber<? super T> subscriber) {
                // Same checks as validateResult but without the data requirement, for responses
                // where only the success flag matters.
                if (result != null) {
                    if (result.isSuccess()) {
                        subscriber.onNext(result);
                    } else {
                        String errorMsg;
                        if (!TextUtils.isEmpty(result.getError())) {
                            errorMsg = result.getError();
                        } else {
                            errorMsg = AppContextStatic.getContext().getString(R.string.server_response_code_error);
                        }
                        subscriber.onError(new VolleyError(errorMsg));
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                }

                subscriber.onCompleted();
            }
        });
    }

}

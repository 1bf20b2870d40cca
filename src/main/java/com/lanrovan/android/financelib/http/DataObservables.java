package com.lanrovan.android.financelib.http;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * Finance api requests as RxJava Observables.
 */
public final class DataObservables {

    private DataObservables() {
    }

    /**
     * GETs the url and emits the answer's data as the class, then completes; a
     * failure reaches onError (see {@link ErrorManager#convert}). The answer is not cached.
     */
    public static <T> Observable<T> get(String url, Class<T> clazz) {
        final ReplaySubject<T> result = ReplaySubject.create();
        JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<T>().setHttpPath(url);
        builder.setParser(new LanrovanParser<>(clazz))
                .setShouldCache(false)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        result.onError(ErrorManager.convert(error));
                    }
                })
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (response != null) {
                            result.onNext(response);
                        }
                        result.onCompleted();
                    }
                });
        VolleyHelper.addRequest(builder.build());
        return result;
    }
}

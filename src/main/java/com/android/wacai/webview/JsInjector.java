/*
 * Holds JavaScript snippets for a page and probes whether the page's JS bridge answers. Scripts
 * accumulate in insertion order and run on each injectScripts call. checkBridge wraps a call to
 * the "testBridge" handler in an Observable.
 */
package com.android.wacai.webview;

import com.android.wacai.webview.bridge.JsResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class JsInjector {

    /**
     * Never cleared, so each injectScripts call re-evaluates every script added so far, duplicates
     * included. The results are discarded because the callback is null.
     */
    private List<String> scripts = new ArrayList<>();

    public void addScript(String script) {
        scripts.add(script);
    }

    public void injectScripts(WacWebViewContext context) {
        for (String script : scripts) {
            context.getWebView().evaluateJavascript(script, null);
        }
    }

    /**
     * Emits true and completes once the bridge returns a result. onError and onNotify emit
     * nothing, so an error or no answer ends in a TimeoutException after 1000 ms. Either outcome
     * is delivered on the Android main thread.
     */
    public Observable<Boolean> checkBridge(WacWebViewContext context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                context.getWebView().getJsBridge().callHandler("testBridge", "", new JsResponseCallback() {
                    @Override
                    public void onResult(String response) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onNotify(String response) {

                    }
                });
            }
        }).timeout(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}

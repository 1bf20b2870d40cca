/*
 * WebView middleware that, on activation, sends an onFSWebViewActive event to the page over the JS
 * bridge after a delay, and on destroy drops the pending work. The activation subscription is
 * stored with WebViewSubscriptionProvider under the context. onWebViewDestroy removes it by that
 * same context, which is the only state the two callbacks share.
 */
package com.teldatro.wax;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FundWebViewActiveMiddleWare implements IOnWebViewActive, IOnWebViewDestroy {

    /**
     * Waits one second, then asks the context whether the page is active and sends
     * onFSWebViewActive to the JS bridge only when it is. next.proceed() runs at once and does not wait
     * for the timer.
     */
    @Override
    public void a(WacWebViewContext context, Stop stop, Next next) {
        //添加一个延迟
        Subscription s = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        // The Boolean stream from context.d().b(context) is subscribed on the main
                        // thread, and its result is observed there as well.
                        return context.d().b(context).subscribeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean s) {
                        onActive(s);
                    }

                    public void onActive(Boolean active) {
                        // An emitted false sends nothing; each true that is emitted sends one
                        // event with an empty string payload.
                        if (active) {
                            context.b().getJsBridge().a("onFSWebViewActive", "");
                        }
                    }
                });

        // Stored under this context so that onWebViewDestroy can remove it when the WebView goes
        // away.
        WebViewSubscriptionProvider.getInstance().add(context, s);

        next.proceed();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
        // Removes whatever the provider holds for this context; stop is not used here.
        WebViewSubscriptionProvider.getInstance().remove(context);
    }
}

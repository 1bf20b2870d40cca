/*
 * Creates loading overlays for web view hosts. Each overlay records its delayed-show timers in a
 * SubscriptionList kept per host, and onDestroy unsubscribes that list and drops it. asView must
 * inflate the view before show can display anything. show keeps the view hidden while it sets the
 * tip text, then reveals it after 500 ms only if hide has not run in between; progress above 25
 * also hides it.
 */
package com.quarevan.financial.webview.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.option.webview.LoadingFactory;
import com.quarevan.financial.R;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;

public class FinanceLoadingFactory implements LoadingFactory {

    /**
     * Keyed by host, so a second createLoadingView for the same host replaces the stored list.
     */
    private Map<WebViewHost, SubscriptionList> subscriptions = new ArrayMap<>();

    @Override
    public ILoadingView createLoadingView(WacWebViewContext wacWebViewContext) {
        final SubscriptionList subscriptionList = new SubscriptionList();
        subscriptions.put(wacWebViewContext.getHost(), subscriptionList);
        return new ILoadingView() {
            // Records that show was requested; the delayed callback checks it, so a hide within
            // 500 ms cancels the reveal.
            private boolean loadingShown;
            private View loadingView;

            @Override
            public void onProgressChanged(int progress) {
                // Progress over 25, e.g. 30, hides the overlay; values up to 25 leave it
                // unchanged.
                if (progress > 25) {
                    hide();
                }
            }

            @Override
            public void show(CharSequence text) {
                // Repeated show calls return here without adding timers until hide resets the
                // flag.
                if (loadingShown) {
                    return;
                }
                loadingShown = true;
                // loadingShown is already true at this point, so later show calls also return
                // early until hide runs.
                if (loadingView == null) {
                    Log.e("DefaultLoading", "must call asView first");
                    return;
                }
                // Kept hidden while the text changes; the timer below makes it visible.
                ViewUtils.setGone(loadingView);
                TextView tvTip = loadingView.findViewById(R.id.webv_tvCircleValue);
                if (TextUtils.isEmpty(text)) {
                    // Null or empty text falls back to the default loading string.
                    tvTip.setText(R.string.webv_sdk_default_loading);
                } else {
                    tvTip.setText(text);
                }
                //延迟500ms加载，防止快速加载完成的时候loading出现闪屏
                subscriptionList.add(Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                if (loadingShown) {
                                    // bringToFront places the overlay above its siblings before it
                                    // becomes visible.
                                    loadingView.bringToFront();
                                    ViewUtils.setVisible(loadingView);
                                }
                            }
                        }));
            }

            @Override
            public void hide() {
                // Clearing the flag makes any pending timer callback do nothing; the timer stays
                // subscribed until onDestroy.
                ViewUtils.setGone(loadingView);
                loadingShown = false;
            }

            @Override
            public View asView(Context context) {
                // Inflated once and reused, so later calls return the same view whatever context
                // they pass.
                if (loadingView != null) {
                    return loadingView;
                }
                // Inflated with no parent, so the receiver must add it to a layout.
                loadingView = LayoutInflater.from(context).inflate(R.layout.webv_loading, null, false);
                ViewUtils.setGone(loadingView);
                return loadingView;
            }
        };
    }

    @Override
    public ILoadingView.Style getStyle() {
        return ILoadingView.Style.CENTER;
    }

    @Override
    public void onDestroy(WacWebViewContext wacWebViewContext) {
        if (wacWebViewContext == null) {
            return;
        }
        WebViewHost host = wacWebViewContext.getHost();
        if (host == null) {
            return;
        }

        SubscriptionList subscriptionList = subscriptions.get(host);
        if (subscriptionList == null) {
            return;
        }
        // Unsubscribing cancels any pending delayed reveals before the entry is removed.
        subscriptionList.unsubscribe();
        subscriptions.remove(host);
    }
}

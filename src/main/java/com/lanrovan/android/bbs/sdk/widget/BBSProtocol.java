/*
 * A view that shows an agreement page in a WebView with an agree button, and reports whether that
 * page loaded through an rx Observable. observeAgreement starts the load on its first call only.
 * Each subscriber gets one Boolean and then completes: right away if a result is already known,
 * otherwise queued until a WebViewClient callback reports one. pendingSubscribers also serves as
 * the lock guarding pageLoaded, agreed and the queue. The agree button only forwards to the
 * OnAgreeProtocolListener.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BBSProtocol extends FrameLayout {
    /**
     * Built once, when the class loads, from the host configured at that moment.
     */
    private static final String agreementUrl = BBSHostConfig.getHost() + "/app/qt-agreenments";

    private WebView webView;

    /**
     * Starts true so a load that finishes without errors reports true; any error callback sets it
     * to false.
     */
    private boolean agreed = true;
    /**
     * Once true, new subscribers are answered from agreed instead of being queued.
     */
    private boolean pageLoaded;
    /**
     * Keeps the URL from loading again on later observeAgreement calls.
     */
    private boolean loadStarted;
    private final List<Subscriber<? super Boolean>> pendingSubscribers = new ArrayList<>();
    private OnAgreeProtocolListener listener;

    public BBSProtocol(@NonNull Context context) {
        this(context, null);
    }

    public BBSProtocol(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSProtocol(@NonNull Context context, @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a click listener makes the view consume touch events
        this.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        // The inflated layout must contain protocol_agree and a WebView with id protocol_content,
        // which initWebView casts.
        LayoutInflater.from(getContext()).inflate(R.layout.bbs_protocol_layout, this);
        findViewById(R.id.protocol_agree).setOnClickListener(this::onAgreeClick);
        initWebView();
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        if (null != listener) listener.onAgree();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.protocol_content);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes agreed rather than true, so a failure reported earlier in the same load
                // stays false when the page finishes.
                onLoadResult(agreed);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                onLoadResult(false);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                onLoadResult(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The default super implementation cancels the load, and the result is reported as
                // false.
                onLoadResult(false);
            }
        });
    }

    /**
     * Can run several times per load, once for each error and again on finish. The queue is
     * emptied on the first call, so later calls only update agreed for future subscribers.
     * Example: an HTTP error followed by finish gives queued subscribers false at the error, and
     * later ones get false too.
     */
    private void onLoadResult(boolean result) {
        synchronized (pendingSubscribers) {
            pageLoaded = true;
            agreed = result;
            for (Subscriber<? super Boolean> subscriber : pendingSubscribers) {
                subscriber.onNext(agreed);
                subscriber.onCompleted();
            }
            pendingSubscribers.clear();
        }
    }

    /**
     * Must be called on the main thread because it may call webView.loadUrl. The returned
     * Observable runs dispatchOrQueue per subscription, so subscribing after the load still yields
     * the result.
     */
    public Observable<Boolean> observeAgreement() {
        synchronized (pendingSubscribers) {
            if (!loadStarted) {
                loadStarted = true;
                webView.loadUrl(agreementUrl);
            }
            return Observable.create(this::dispatchOrQueue);
        }
    }

    private void dispatchOrQueue(Subscriber aSubscriber) {
        synchronized (pendingSubscribers) {
            // Checking and queuing under the same lock means a result cannot arrive between the
            // two steps and leave a subscriber waiting.
            if (pageLoaded) {
                aSubscriber.onNext(agreed);
                aSubscriber.onCompleted();
            } else {
                pendingSubscribers.add(aSubscriber);
            }
        }
    }

    public void setOnAgreeProtocolListener(OnAgreeProtocolListener listener) {
        // May be null; agree clicks are then only tracked.
        this.listener = listener;
    }


    public interface OnAgreeProtocolListener {
        void onAgree();
    }
}

/*
 * Acts as one multi-purpose callback: it implements several listener interfaces and carries an int
 * kind plus two untyped objects. Methods shared by several uses switch on kind and cast target and
 * payload to the types that use expects. A kind paired with the wrong objects fails with
 * ClassCastException. The single-use methods ignore kind: they close the main notice, handle
 * captcha input, route file-chooser calls and bind post pictures.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeApi;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.finance.sdk.home.web.middleware.fundloading.FundLoadingMiddleware2;
import com.quarevan.financial.activity.GuideActivity;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.data.entity.FirstBuyBean;
import com.quarevan.financial.fragment.BaseFragment;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.widget.MainCouponTipView;
import com.evnotia.module.post.view.PostItemView;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class TaggedCallback implements IndexCallback, CaptchaListener, ValueConsumer, WebViewInterceptor, ActivityCallback, ObservableOnSubscribe, ListResultListener {
    /**
     * Read only by onResult, subscribe and handleResult.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaggedCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onDismiss() {
        MainActivity mainActivity = (MainActivity) target;
        FirstBuyBean firstBuyBean = (FirstBuyBean) payload;
        String[] tags = MainActivity.tabTags;
        // Reports the closed notice in the background on the io scheduler; the observer overrides
        // nothing, so the result and any error are not acted on here.
        ApiFactory.create(HomeApi.class).markClosedNotice(firstBuyBean.getCreative_id(), Integer.toString(firstBuyBean.getGroupId()), Integer.toString(firstBuyBean.getSpaceCode())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Object>() {
        });
        mainActivity.noticeClosed = true;
        MainCouponTipView mainCouponTipView = mainActivity.couponTip;
        mainCouponTipView.visibleFlag = false;
        // The coupon tip becomes visible again only if it was pending and the user is logged in.
        if (mainCouponTipView.pending && LoginState.FeatureToggle.isLoggedIn()) {
            mainCouponTipView.setVisibility(View.VISIBLE);
        }
        // On any tab other than 1, the tip is hidden, even right after being made visible above.
        if (mainActivity.currentTab != 1) {
            mainActivity.couponTip.hide();
        }
    }

    @Override
    public void accept(Object o) {
        // The fund loading overlay's timeout is FundLoadingMiddleware2's own (removeAfterDelay).
    }

    @Override
    public void onResult(int i) {
        // Only kind 0 is handled in the switch; every other kind falls through to the ad-popup
        // handling below.
        switch (kind) {
            case 0:
                DevConfig devConfig = (DevConfig) target;
                Activity activity = (Activity) payload;
                // Result 0 starts the download check; any other value reports error code 3 with a
                // fixed message.
                if (i == 0) {
                    devConfig.checkDownloadAndStart(activity);
                    return;
                } else {
                    DevConfig.reportIdCardError(3, "获取相机权限失败，请开启权限后重试", "", "");
                    return;
                }
        }
        MainActivity mainActivity = (MainActivity) target;
        Fragment baseFragment = (Fragment) payload;
        mainActivity.adDialogShowing = false;
        // Results other than 0 and 1 move on to the next popup without recording anything.
        if (i != 0 && i != 1) {
            mainActivity.showNextPopup();
            return;
        }
        PopupManager.getInstance().popupShowing.set(false);
        // Remember when the main page ad was last shown
        long millis = System.currentTimeMillis();
        SharedPreferences sp_tool = PrefsUtils.getSharedPrefs(null);
        // The show time is written with apply, which stores it asynchronously.
        sp_tool.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", millis).apply();
        WebViewUtils.notifyStatusCallback(baseFragment);
    }

    @Override
    public void subscribe(ObservableEmitter pullRefreshEvent) {
        // Kind 2 serves the finance market with a MultiActionHandler built with 5. Any other kind
        // serves the fund market with a MultiTypeHandler built with 9, and both pass the emitter
        // through.
        switch (kind) {
            case 2:
                BaseFragment baseFragment = (FinanceMarketFragment) target;
                String path = (String) payload;
                ToastUtils2.from(baseFragment).request(path, baseFragment.hostActivity, new MultiActionHandler(pullRefreshEvent, 5));
                return;
        }
        BaseFragment baseFragment2 = (FundMarketFragment) target;
        String path2 = (String) payload;
        ToastUtils2.from(baseFragment2).request(path2, baseFragment2.hostActivity, new MultiTypeHandler(pullRefreshEvent, 9));
    }

    @Override
    public void onCaptchaEntered(String input) {
        UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) target;
        String account = (String) payload;
        int i = UniversalLoginActivity.captchaCountdownSeconds;
        // Sends the SMS code for the stored account, using the typed captcha.
        universalLoginActivity.sendSmsCode(account, input);
    }

    public void handleResult(ServiceHub serviceHub) {
        // Kind 12 routes to the login result handler; any other kind is treated as the guide
        // screen.
        switch (kind) {
            case 12:
                Dialogs.handleLoginResult((UniversalLoginActivity) target, (SwitchHolder) payload, serviceHub);
                return;
            default:
                Dialogs.handleGuideResult((GuideActivity) target, (ExifReader) payload, serviceHub);
                return;
        }
    }

    @Override
    public void intercept(LifecycleListener webViewClient, WebViewState webView, TimestampRequestListener url, Chain webResourceRequest) {
        WebViewState payResult = (WebViewState) target;
        ValueCallback finishFromPay = (ValueCallback) payload;
        // Only a WebViewClient2 handles the file chooser, using the stored state and callback; any
        // other client passes the request on down the chain.
        if (webViewClient instanceof WebViewClient2) {
            ((WebViewClient2) webViewClient).onShowFileChooser(payResult, finishFromPay, url, webResourceRequest);
        } else {
            webResourceRequest.next();
        }
    }

    @Override
    public void renderPosts(List list) {
        PostItemView postItemView = (PostItemView) target;
        List picInfos = (List) payload;
        int i = PostItemView.DEFAULT_FLAG;
        // Skip binding once the hosting activity is gone
        if ((postItemView.getContext() instanceof Activity) && !((Activity) postItemView.getContext()).isFinishing()) {
            // The new list is bound together with the size of the stored picture list.
            postItemView.bindPics(list, picInfos.size());
        }
    }
}

/*
 * Hosts a web page inside a fragment: onCreateView picks a layout from the URL argument, inserts a
 * web view into the container and hands it to a WebViewController that loads either a URL (with
 * optional post data) or inline HTML. Around that page the fragment manages pull-to-refresh, a
 * swappable error view, an optional loading view placed at the top or centre, and a back-press
 * chain. Static helpers let listener objects reach its private state: scroll changes drive the
 * refresh toggle and nav bar, and refresh reloads the page. Most view setters depend on
 * onCreateView having run first, since they use views found there.
 */
package com.android.lanrovan.webview.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.webview.SyncUIThreadSystemWebViewImpl;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActionSubscriber2;
import unnamed.CompositeSubscription;
import unnamed.FragmentScrollListener;
import unnamed.AuthCancelListener;
import unnamed.ItemRegistry;
import unnamed.LoadingHandler;
import unnamed.PageHandler;
import unnamed.ServiceHolder2;
import unnamed.LockConfig;
import unnamed.RefreshCallback;
import unnamed.Router2;
import unnamed.Schedulers2;
import unnamed.TaskCallable;
import unnamed.VerticalAlignment;
import unnamed.WebViewContract;
import unnamed.WebViewController;
import unnamed.WebViewController2;
import unnamed.WebViewHost;
import unnamed.WebViewJsBridge;
import unnamed.WebViewKind;
import unnamed.WebViewRefreshListener;
import unnamed.WebViewState;
import rx.Observable;
import rx.functions.Action0;

public final class WacWebViewFragment extends Fragment
        implements WebViewHost, AuthCancelListener, RefreshCallback {
    private WebViewController mController;
    private ViewGroup mContainerView;
    private Activity mActivity;
    private TaskCallable mErrorViewCreator;
    private Action0 mBackAction;
    private TaskCallable mBackFunction;
    /**
     * Holds only the one function that was replaced by the latest setBackFunction call, not a full
     * stack.
     */
    private TaskCallable lastBackFunction;
    private WebViewContract mWebView;
    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts false; handleScrollChange only touches the refresh layout while this is true.
     */
    private boolean mEnableRefresh;
    private View mLoadingMaskView;
    private View mErrorView;
    private WebViewController2 mNavBar;
    /**
     * Collects timer subscriptions so onDestroy can cancel any that are still pending.
     */
    private CompositeSubscription mSubscriptionList;
    private LoadingHandler loadingView;
    private VerticalAlignment style;
    /**
     * Set from the deep query parameter; when true, scroll position feeds the nav bar progress.
     */
    private boolean isFullPage;

    public WacWebViewFragment() {
        mSubscriptionList = new CompositeSubscription();
        mEnableRefresh = false;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        mActivity = getActivity();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mController.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
    }

    @Override
    public final void onCancel() {
        if (mWebView != null && !isActivityGone()) {
            ((WebViewJsBridge) mWebView.getJsBridge()).callHandler("", null, "onAuthCancel");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One-time registration of the shared handlers
        if (!Router2.initialized) {
            ServiceHolder2 registry = ServiceHolder2.getInstance();
            ((List) registry.secondary).add(0, new unnamed.WebViewInterceptor2(7));
            ServiceHolder2 registry1 = ServiceHolder2.getInstance();
            ArrayList extraHandlers = ItemRegistry.primaryItems;
            int size = extraHandlers.size();
            for (int i = 0; i < size; i++) {
                registry1.registerHandler((unnamed.LifecycleListener) extraHandlers.get(i));
            }
            Router2.initialized = true;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        String fromUrl = getArguments() == null ? null : getArguments().getString("from_url");
        // A "deep=1" query parameter selects the full-page layout
        boolean deep = false;
        if (!TextUtils.isEmpty(fromUrl)) {
            Uri uri = Uri.parse(fromUrl);
            deep = uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("deep"));
        }
        isFullPage = deep;
        if (isFullPage) {
            mRootView = layoutInflater.inflate(R.layout.webv_webview_frame, container, false);
        } else {
            mRootView = layoutInflater.inflate(R.layout.webv_webview, container, false);
        }
        mContainerView = (ViewGroup) mRootView.findViewById(R.id.webview_container);
        mNavBar = (WebViewController2) mRootView.findViewById(R.id.navbar);
        if (isFullPage) {
            mNavBar.reset();
        }
        mSwipeRefreshLayout =
                (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_blue_light);
        WebViewKind kind = Router2.holder.kind;
        Context context = mRootView.getContext();
        SyncUIThreadSystemWebViewImpl webView = new SyncUIThreadSystemWebViewImpl(context);
        mWebView = webView;
        // Index 1 requires the container in the inflated layout to already hold at least one
        // child, otherwise addView throws; the web view then sits above that child.
        mContainerView.addView(
                webView,
                1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mController = new WebViewController(mWebView);
        // A non-empty from_html takes precedence; only when it is empty does the controller load
        // from_url with post_data.
        if (TextUtils.isEmpty(getArguments().getString("from_html"))) {
            getArguments().getString("nuetron_name_space");
            mController.loadPopup(
                    this, getArguments().getString("from_url"), getArguments().getByteArray("post_data"));
        } else {
            getArguments().getString("nuetron_name_space");
            mController.loadHtml(this, getArguments().getString("from_html"));
        }
        // Applies whatever setRefreshEnabled stored before the view existed; with no such call the
        // constructor's false leaves pull-to-refresh off.
        mSwipeRefreshLayout.setEnabled(mEnableRefresh);
        mWebView.setWebViewScrollChangeListener(new FragmentScrollListener(this));
        return mRootView;
    }

    @Override
    public final void onDestroy() {
        if (mController != null) {
            mController.destroyWebView();
        }
        mSubscriptionList.unsubscribe();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mController != null && !hidden) {
            LockConfig config = LockConfig.config;
            WebViewState webViewHolder = getWebViewHolder();
            // Stored through a WeakReference so this shared config does not keep the host alive
            // after the fragment goes away.
            config.webViewRef = new WeakReference<>(webViewHolder.host);
        }
        // The tracking helper is called after the controller step in each of these instrumented
        // callbacks.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (mController != null) {
            mController.refreshPage();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (mController != null) {
            mController.onFragmentVisible(this);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    public final void setBackAction(Action0 backAction) {
        mBackAction = backAction;
    }

    public final void setBackFunction(TaskCallable callable) {
        // Example: setting A, then B, then calling restoreBackFunction returns A; after setting A,
        // B, C a restore gives B and A cannot be reached again.
        lastBackFunction = mBackFunction;
        mBackFunction = callable;
    }

    public final void restoreBackFunction() {
        mBackFunction = lastBackFunction;
    }

    public final void setErrorViewCreator(TaskCallable callable) {
        mErrorViewCreator = callable;
    }

    /**
     * Only TOP and CENTER with a non-null handler and a view it can create take effect; any other
     * input leaves the previous loading view and style unchanged. Uses mRootView, so it must run
     * after onCreateView.
     */
    public final void setLoadingView(
            LoadingHandler loadingHandler,
            VerticalAlignment verticalAlignment) {
        View topView;
        if (loadingHandler != null && verticalAlignment == VerticalAlignment.TOP) {
            if (getContext() != null && (topView = loadingHandler.createView(getContext())) != null) {
                this.style = verticalAlignment;
                loadingView = loadingHandler;
                // Android throws if a child already has a parent, so a view reused by the handler
                // is detached first.
                if (topView.getParent() != null) {
                    ((ViewGroup) topView.getParent()).removeView(topView);
                }
                ViewGroup viewGroup =
                        (ViewGroup) mRootView.findViewById(R.id.llTopContainer);
                // Clearing the slot means only the latest top loading view is shown.
                viewGroup.removeAllViews();
                viewGroup.addView(topView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (loadingHandler != null
                && verticalAlignment == VerticalAlignment.CENTER
                && getContext() != null) {
            View centerView = loadingHandler.createView(getContext());
            if (centerView != null) {
                this.style = verticalAlignment;
                loadingView = loadingHandler;
                if (centerView.getParent() != null) {
                    ((ViewGroup) centerView.getParent()).removeView(centerView);
                }
                FrameLayout frameLayout =
                        (FrameLayout) mRootView.findViewById(R.id.flCenterContainer);
                // Clearing the slot means only the latest centre loading view is shown.
                frameLayout.removeAllViews();
                frameLayout.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Touches mSwipeRefreshLayout, so it must run after onCreateView. Disabling leaves any
     * listener set earlier in place, but the layout ignores the gesture.
     */
    public final void setRefreshEnabled(boolean enabled) {
        mEnableRefresh = enabled;
        mSwipeRefreshLayout.setEnabled(mEnableRefresh);
        if (mEnableRefresh) {
            mSwipeRefreshLayout.setOnRefreshListener(new WebViewRefreshListener(this));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public final void startActivity(Intent intent) {
        if (getActivity() != null && !isDetached()) {
            // Dial intents go through plain startActivity; every other intent is routed through
            // the result path with request code 10000, so its result reaches onActivityResult and
            // then the controller.
            if ("android.intent.action.DIAL".equals(intent.getAction())) {
                super.startActivity(intent);
            } else {
                startActivityForResult(intent, 10000);
            }
        }
    }

    @Override
    public final void startActivityForResult(
            Intent intent, int i, Bundle bundle) {
        // Both overloads silently drop the launch when there is no activity or the fragment is
        // detached, rather than letting the framework throw.
        if (getActivity() != null && !isDetached()) {
            super.startActivityForResult(intent, i, bundle);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int i) {
        if (getActivity() != null && !isDetached()) {
            super.startActivityForResult(intent, i);
        }
    }

    public final View getWindowRootView() {
        return mRootView.getRootView();
    }

    public final WebViewState getWebViewHolder() {
        return mController == null ? null : mController.getWebViewContext();
    }

    public final Activity getHostActivity() {
        // Prefers the activity captured in onAttach or onActivityCreated and falls back to
        // getActivity() when none was captured.
        return mActivity != null ? mActivity : getActivity();
    }

    @Override
    public final void onRefresh() {
        if (mWebView != null && !isActivityGone()) {
            mWebView.reload();
        }
    }

    public final void removeErrorView() {
        ((View) mWebView).setVisibility(View.VISIBLE);
        if (mErrorView != null) {
            mContainerView.removeView(mErrorView);
        }
    }

    public final void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    public final void setResultIntent(Intent intent) {
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
    }

    /** True while the error view is shown in place of the page. */
    public final boolean isErrorPage() {
        return mErrorView != null && mErrorView.getParent() != null;
    }

    public final void showErrorView() {
        try {
            // The error view is created lazily by the creator once and cached; later calls reuse
            // the same instance.
            if (mErrorView == null && mErrorViewCreator != null) {
                mErrorView = (View) mErrorViewCreator.call();
            }
            if (mErrorView != null) {
                // Removing and re-adding puts the error view last in the container, so together
                // with bringToFront it covers the web view.
                if (mErrorView.getParent() != null) {
                    mContainerView.removeView(mErrorView);
                }
                mContainerView.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((SystemWebViewImpl) mWebView).setVisibility(View.GONE);
                mErrorView.bringToFront();
            }
            if (loadingView != null) {
                loadingView.hide();
            }
            // Stops any refresh spinner, since a failed load will not end it through a normal
            // finish.
            mSwipeRefreshLayout.setRefreshing(false);
        } catch (Throwable throwable) {
            // Checked exceptions from the creator propagate unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Tries each handler in order and stops at the first that consumes the press: the back action
     * always consumes it; the back function consumes it when it returns true; then web history is
     * walked back one step; finally a visible loading mask is hidden. Returns false only when none
     * apply, leaving the press to the caller.
     */
    public final boolean handleBackPress() {
        try {
            if (mBackAction != null) {
                mBackAction.call();
                return true;
            } else if (mBackFunction == null || !((Boolean) mBackFunction.call()).booleanValue()) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else if (mLoadingMaskView == null || mLoadingMaskView.getVisibility() != View.VISIBLE) {
                    return false;
                } else {
                    mLoadingMaskView.setVisibility(View.GONE);
                    return true;
                }
            } else {
                return true;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void showLoading() {
        // Does nothing while the activity is absent or finishing, or when no loading view was
        // installed through setLoadingView.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (loadingView == null) {
                return;
            }
            TextUtils.isEmpty("");
            loadingView.show();
        }
    }

    public final LoadingHandler getLoadingView() {
        return loadingView;
    }

    public final WebViewController2 getNavBar() {
        // Never returns null, so callers can use the nav bar without checking.
        return mNavBar != null ? mNavBar : WebViewController2.DEFAULT_CONFIG;
    }

    public final boolean isActivityGone() {
        // Also true during removal, so callbacks arriving mid-transition are ignored.
        return mActivity == null || mActivity.isFinishing() || isRemoving();
    }

    public static void reloadWebView(WacWebViewFragment frag) {
        frag.mWebView.reload();
        // After reloading, a 1500 ms timer runs the subscriber on the main thread; adding it to
        // mSubscriptionList lets onDestroy cancel it if the fragment dies first.
        frag.mSubscriptionList.add(Observable.timer((long) 1500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers2.mainThread())
                .subscribe(new ActionSubscriber2(frag, 5)));
    }

    public static void handleScrollChange(WacWebViewFragment frag, int scrollY) {
        if (frag.isFullPage) {
            frag.mNavBar.setProgress(scrollY);
        }
        // Pull-to-refresh is only allowed while the page is at the top
        if (frag.mEnableRefresh) {
            frag.mSwipeRefreshLayout.setEnabled(scrollY == 0);
        }
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(WacWebViewFragment frag) {
        return frag.mSwipeRefreshLayout;
    }

    // Rethrows checked exceptions from the callables without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

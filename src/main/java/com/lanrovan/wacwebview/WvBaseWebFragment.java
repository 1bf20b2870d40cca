/*
 * Hosts a JavaScript-bridge web view for subclasses, which decide through handleUrl which URLs
 * they handle themselves and which JS call handler to supply. onCreateView reads "from_url" from
 * the arguments and finishes the activity when it is blank. Otherwise it inflates the layout,
 * binds the views and configures the web view with its settings, user agent, clients and bridge.
 * WacWebViewClient drives the shared state in requestedUrl, pageUrl, loadFailed and loadDone: page
 * starts show a loading indicator, full progress or errors hide it, and errors show the error
 * view. The indicator's style follows loadingMode: 1 is a dialog, 2 a progress bar and 3 an
 * overlay shown after a delay.
 */
package com.lanrovan.wacwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.lanrovan.wacwebview.util.WvNetUtil;
import com.lanrovan.wacwebview.widget.WvLoadingDialog;
import com.lanrovan.wacwebview.widget.WvLoadingProgressBar;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLException;

public abstract class WvBaseWebFragment extends Fragment
        implements DownloadListener {
    protected WvJsBridgeWebView webView;
    protected WebViewJavascriptBridge bridge;
    protected View errorView;

    protected String requestedUrl;
    protected String pageUrl;
    protected String initialUrl;
    /**
     * Set by the SSL and load error callbacks and read and reset in onPageFinished once a started
     * page finishes.
     */
    protected boolean loadFailed;
    /**
     * showLoading sets this false and hideLoading sets it true. The delayed overlay task checks
     * it, so a page that finishes within 700 ms never shows the overlay.
     */
    boolean loadDone = false;
    /**
     * 1 uses the dialog, 2 the progress bar and 3 the delayed overlay; any other value shows no
     * indicator.
     */
    protected int loadingMode = 3;

    private WvLoadingDialog loadingDialog;
    private WvLoadingProgressBar loadingProgressBar;
    RelativeLayout loadDialogLayout;
    private Handler handler;
    private Runnable showLoadingTask;

    /**
     * Held weakly, so the header map can be collected and is rebuilt on the next getHeaders call.
     */
    private WeakReference<HashMap<String, String>> headerCache;

    /**
     * Gives WacWebViewClient access to the private validateUrl(String)
     */
    static void validateUrl(WvBaseWebFragment fragment, String url) {
        fragment.validateUrl(url);
    }

    /**
     * Returns true when the subclass has dealt with the URL; false makes the client load it itself
     * with the extra headers.
     */
    protected abstract boolean handleUrl(WebView webview, String url);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set, since getString is called on them directly.
        String fromHome = getArguments().getString("from_url");
        View content = null;

        // Null and whitespace-only values both become empty. For example, "  " becomes "", which
        // finishes the activity and returns a null view.
        fromHome = fromHome == null ? "" : fromHome.trim();

        if (TextUtils.isEmpty(fromHome)) {
            finishActivity();
        } else {
            initialUrl = fromHome;

            // Destroys a web view left from an earlier view creation before a new one is inflated.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            content = inflater.inflate(getLayoutId(), null);
            initLoadDialog(content);

            loadingProgressBar
                    = new WvLoadingProgressBar(getActivity(), content.findViewById(R.id.wv_loading_progress_bar));

            bindViews(content);

            // Relies on bindViews having assigned webView; when the layout has none, setupWebView
            // skips all configuration.
            setupWebView();
        }
        return content;
    }

    protected int getLayoutId() {
        return R.layout.wv_webview_content;
    }

    protected void bindViews(View content) {
        webView = (WvJsBridgeWebView) content.findViewById(R.id.wv_webView);
        errorView = content.findViewById(R.id.wv_load_error);

        if (null != errorView) {
            errorView.setOnClickListener(new ReloadClickListener(this));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        // Remote content debugging is turned on only on API 19 and above and only in debug SDK
        // builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && SDKManager.getInstance().isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (null != webView) {
            // With no network the web view starts hidden; hideErrorView makes it visible again
            // after a page finishes without failure.
            if (!WvNetUtil.isNetworkAvailable()) {
                webView.setVisibility(View.GONE);
            }

            fixXiaomiLayer();

            WebSettings settings = webView.getSettings();

            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            // Appends a suffix such as " example/<appVersion> platform/<platform> net/wifi
            // mc/<mc>" to the default user agent, with "3g" reported when not on Wi-Fi.
            settings.setUserAgentString(settings.getUserAgentString() + buildUserAgentSuffix());
            settings.setGeolocationEnabled(true);

            // remove the accessibility and search box interfaces
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            webView.setDownloadListener(this);
            webView.setWebViewClient(new WacWebViewClient(this));

            // The same name appears as window.web in the script that onPageFinished runs.
            String webInterface = "web";
            webView.setWebChromeClient(
                    new ProgressChromeClient(this, getActivity(), webInterface,
                            JavaScriptInterfaceForSafeJsWebView.class));

            // The bridge is stored on the web view so handleMessageFromJs can reach it through
            // getJsBridge.
            bridge = new WebViewJavascriptBridge(getActivity(), webView, createJsCallHandler(webView));
            webView.setJsBridge(bridge);

            // This subclass hook runs last, only after a web view was found and fully configured.
            onWebViewReady(webView);
        }
    }

    private void initLoadDialog(View content) {
        loadDialogLayout = (RelativeLayout) content.findViewById(R.id.wv_load_dialog_not_full);
        // Starts hidden; only ShowLoadingRunnable makes it visible, and hideLoading or the back
        // key hide it again.
        loadDialogLayout.setVisibility(View.GONE);
    }

    protected void onWebViewReady(WebView webView) {

    }

    protected abstract BaseJsCallHandler createJsCallHandler(WebView webView);

    /**
     * @return boolean 是否显示载入提示
     */
    private boolean shouldShowLoading() {
        // Defaults to true when the "is_show_loading" argument is absent.
        return getArguments().getBoolean("is_show_loading", true);
    }

    protected HashMap<String, String> getHeaders() {
        HashMap<String, String> headers;

        // The same map instance is returned while it stays reachable, so changes a caller makes to
        // it carry over to later calls.
        if (headerCache != null && headerCache.get() != null) {
            headers = headerCache.get();
        } else {
            // Built with four headers from SDKManager and a starting capacity of 8.
            headers = new HashMap<>(8);
            headers.put("X-APPVER", SDKManager.getInstance().getAppVersion());
            headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
            headers.put("X-MC", SDKManager.getInstance().getMc());
            headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
            headerCache = new WeakReference<>(headers);
        }

        return headers;
    }

    private String buildUserAgentSuffix() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(" example/").append(SDKManager.getInstance().getAppVersion());
        sb.append(" platform/").append(SDKManager.getInstance().getPlatform());
        sb.append(" net/").append(WvNetUtil.isWifi() ? "wifi" : "3g");
        //增加MC参数
        sb.append(" mc/").append(SDKManager.getInstance().getMc());

        return sb.toString();
    }

    /**
     * Use a software layer on Xiaomi devices
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void fixXiaomiLayer() {
        // Switches to a software layer only when Build.BRAND matches the checked brand, ignoring
        // case, on API 11 and above.
        if (webView != null &&
                "Xiaomi".equalsIgnoreCase(Build.BRAND) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDestroy() {
        // Hides the view, drops its children, clears its cache without disk files and destroys it.
        // Nulling the field makes later calls skip the web view.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.clearCache(false);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    /**
     * Goes back in web history first, then closes a visible loading overlay. It returns false only
     * when neither applies, leaving the back press to the host.
     */
    public boolean handleBackPress() {
        boolean handled = true;

        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else if (loadDialogLayout.getVisibility() == View.VISIBLE) {
            loadDialogLayout.setVisibility(View.GONE);
        } else {
            handled = false;
        }

        return handled;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 加载指定URL
     *
     * @param url 要加载的页面URL
     */
    protected void loadUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    protected void finishActivity() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }

    private void validateUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (isActivityAlive()) {
                    getActivity().setTitle(url);
                }
            }
        }
    }

    protected boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity from this fragment goes through startActivityForResult with request
        // code 10000.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void loadUpdatePage() {
        if (null != webView) {
            webView.loadUrl("http://common.example/update.htm");
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // Any failure to start a viewer for the download URL, such as no matching activity, is
        // ignored and nothing else happens.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
        }
    }

    protected boolean isErrorShowing() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    protected void showErrorView() {
        // Acts only on GONE, so an INVISIBLE error view stays as it is.
        if (errorView != null && errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        // Also shows a web view that setupWebView hid for lack of network.
        if (webView != null && webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoadingDefault() {
        showLoading("");
    }

    protected void showLoadingRes(int res) {
        showLoading(getString(res));
    }

    protected void showLoading(String msg) {
        // Reset even when no indicator is shown, so a delayed overlay task still sees that a load
        // is in progress.
        loadDone = false;

        if (isActivityAlive() && shouldShowLoading()) {
            if (loadingMode == 1) {
                if (loadingDialog == null) {
                    loadingDialog = new WvLoadingDialog(getActivity());
                    loadingDialog.setCancelable(false);
                }

                if (!TextUtils.isEmpty(msg)) {
                    loadingDialog.setMessage(msg);
                }

                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else if (loadingMode == 2) {
                loadingProgressBar.start();
            } else if (loadingMode == 3) {
                // The handler and task are created once and reused. Each call posts a new run
                // after 700 ms that shows the overlay only if loadDone is still false. For
                // example, start at 0 ms and finish at 400 ms leaves loadDone true at 700 ms, so
                // nothing appears.
                if (handler == null || showLoadingTask == null) {
                    handler = new Handler();
                    showLoadingTask = new ShowLoadingRunnable(this);
                }
                handler.postDelayed(showLoadingTask, 700);
            }
        }
    }

    protected void hideLoading() {
        loadDone = true;
        if (isActivityAlive()) {
            if (loadingMode == 1) {
                // The dialog is dropped after dismissal, so the next mode-1 showLoading builds a
                // fresh one.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } else if (loadingMode == 2) {
                loadingProgressBar.hide();
            } else if (loadingMode == 3) {
                // A run still pending in the handler stays queued, but loadDone being true stops
                // it from showing the overlay.
                loadDialogLayout.setVisibility(View.GONE);// 隐藏加载框
            }
        }
    }

    /**
     * Both showLoading and hideLoading act on the mode current at the time they are called.
     */
    public void setLoadingMode(int loadingMode) {
        this.loadingMode = loadingMode;
    }

    static class ReloadClickListener
      implements View.OnClickListener
    {
      final WvBaseWebFragment fragment;

      ReloadClickListener(WvBaseWebFragment fragment)
      {
        this.fragment = fragment;
      }

      public void onClick(View v)
      {
        // Reloads the current page; the error view is hidden later by hideErrorView once a page
        // finishes without failure.
        if (null != this.fragment.webView) {
          this.fragment.webView.reload();
        }
      }
    }

    static class ProgressChromeClient extends WvWebChromeClient
    {
      final WvBaseWebFragment fragment;

      ProgressChromeClient(WvBaseWebFragment fragment, Activity activity, String interfaceName, Class interfaceClass)
      {
        super(activity, interfaceName, interfaceClass);
        this.fragment = fragment;
      }

      public void onProgressChanged(WebView view, int newProgress)
      {
        super.onProgressChanged(view, newProgress);
        // Hides loading as soon as progress reaches 100, which can happen before onPageFinished.
        if ((view != null) && (newProgress >= 100)) {
          this.fragment.hideLoading();
        }
      }
    }

    static class ShowLoadingRunnable
      implements Runnable
    {
      final WvBaseWebFragment fragment;

      ShowLoadingRunnable(WvBaseWebFragment fragment)
      {
        this.fragment = fragment;
      }

      public void run()
      {
        if (!this.fragment.loadDone) {
          // 0 is View.VISIBLE.
          this.fragment.loadDialogLayout.setVisibility(0);
        }
      }
    }

    public static class JavaScriptInterfaceForSafeJsWebView
    {
      public static void handleMessageFromJs(WebView view, String callbackId, String jsFileName, String funcName, String param, String packageNames)
      {
        // Messages are dropped unless the view is a bridge web view with a bridge set; otherwise
        // they are bundled into a CallbackBean for dispatch.
        if (((view instanceof WvJsBridgeWebView)) &&
          (((WvJsBridgeWebView)view).getJsBridge() != null)) {
          ((WvJsBridgeWebView)view).getJsBridge().dispatchCallback(new CallbackBean(callbackId, jsFileName, funcName, param, packageNames));
        }
      }
    }

    public static class WacWebViewClient extends WebJsViewClient
    {
      /**
       * True from onPageStarted until the matching onPageFinished; a finish with no start only
       * updates the title while the error view is showing.
       */
      private boolean pageStarted;
      final WvBaseWebFragment fragment;

      protected WacWebViewClient(WvBaseWebFragment fragment)
      {
        super();
        this.fragment = fragment;
      }

      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Recorded before handleUrl runs, so subclasses see the untrimmed URL here.
        this.fragment.requestedUrl = url;
        boolean handle = true;
        try
        {
          // handleUrl gets the trimmed URL, but the untrimmed one is loaded. Returning true stops
          // the web view's own load, and an exception returns false so the web view loads the URL
          // normally.
          if (!this.fragment.handleUrl(view, url.trim())) {
            view.loadUrl(url, this.fragment.getHeaders());
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          handle = false;
        }

        return handle;
      }

      public void onPageStarted(WebView webView, String url, Bitmap bitmap)
      {
        super.onPageStarted(webView, url, bitmap);
        this.fragment.pageUrl = url;
        // Every page start shows the loading indicator for the current loadingMode.
        this.fragment.showLoadingDefault();
        this.pageStarted = true;
      }

      public void onPageFinished(WebView webView, String url)
      {
        if (!this.pageStarted)
        {
          if (this.fragment.isErrorShowing()) {
            WvBaseWebFragment.validateUrl(this.fragment, this.fragment.getString(R.string.wv_txtNetworkError));
          }
        }
        else
        {
          super.onPageFinished(webView, url);

          if (webView != null)
          {
            // Sets the activity title to the page title only when that title is not itself a valid
            // URL.
            WvBaseWebFragment.validateUrl(this.fragment, webView.getTitle());
            // The first script points the closeHome element's link at a close URL. The second
            // passes its tag name to window.web.close, and each script's own try/catch keeps a
            // missing element silent.
            webView.loadUrl("javascript:try{document.getElementById('closeHome').setAttribute(\"href\",\"example://close\");}catch (error) {}");
            webView.loadUrl("javascript:try{window.web.close(document.getElementById('closeHome').tagName);}catch (error) {}");
          }

          if (this.fragment.loadFailed) {
            // The network error text is not a URL, so validateUrl puts it in the title while the
            // error view stays visible.
            WvBaseWebFragment.validateUrl(this.fragment, this.fragment.getString(R.string.wv_txtNetworkError));
          } else {
            this.fragment.hideErrorView();
          }

          // Reset after each completed page, so the next page starts from a clean state.
          this.pageStarted = false;
          this.fragment.loadFailed = false;
        }
      }

      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
      {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Reports the SSL failure with the current pageUrl as its message before marking the load
        // failed.
        SDKManager.getInstance().getErrorReporter().report(new SSLException(this.fragment.pageUrl));
        this.fragment.hideLoading();
        this.fragment.loadFailed = true;
        this.fragment.showErrorView();
      }

      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.print(TAG, "onReceivedError errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
        // Hides loading, marks the load failed and shows the error view; onPageFinished then reads
        // loadFailed to keep the error view up.
        this.fragment.hideLoading();
        this.fragment.loadFailed = true;
        this.fragment.showErrorView();
      }
    }
}

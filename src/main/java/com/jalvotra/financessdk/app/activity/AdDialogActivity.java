/*
 * Shows a web page in a dialog-style activity and turns certain URLs from that page into native
 * actions: login, photo capture and upload, fund buy and redeem screens, forum links and
 * JavaScript callbacks. onCreate reads the from_url extra, and setupWebView configures the WebView
 * and runs the first URL through the same login, relogin and token checks that handleUrlLoading
 * applies to later navigations. Links followed by the page go through MyWebViewClient, which tries
 * handleUrlLoading, then handleNativeUrl, before letting the WebView load normally. Native screens
 * are started for a result, and onActivityResult reports status to the page through
 * wacClient_callback, resumes a saved URL or starts a background upload.
 */
package com.jalvotra.financessdk.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.MyWebChromeClient;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.mode.remote.handle.TakePictureResponseHandle;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.FileHelper;
import com.jalvotra.financessdk.utils.FileUtil;
import com.jalvotra.financessdk.utils.BitmapAstrict;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.jalvotra.financessdk.utils.IntentHelper;
import com.jalvotra.financessdk.utils.MultimediaRepository;
import com.jalvotra.financessdk.utils.NetWrapper;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.SchemeUtil;
import com.jalvotra.financessdk.utils.StrUtils;
import com.jalvotra.financessdk.utils.UtlUriParameter;
import com.jalvotra.financessdk.utils.WebJs;
import com.jalvotra.financessdk.utils.WebViewUtil;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.financessdk.widget.SingleChoicePopupDialog;
import com.lanrovan.finance.useraccount.models.UserAccountModel;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click listener for the close button and the error panel, and as the WebView's
 * download listener, so both kinds of event land in methods of this class.
 */
public class AdDialogActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    protected WebView webView;
    protected View closeButton;
    protected View dialogContainer;
    protected LinearLayout loadingLayout;
    protected LinearLayout errorLayout;
    /**
     * URL to resume later; requestLoginThenLoad sets it before login, and fetchUserAccount sets it
     * before opening the binding screen, whose OK result replays it through handleNativeUrl.
     */
    String pendingUrl;
    /**
     * Last URL reported by onPageStarted or onPageFinished; handleUrlLoading runs a callback
     * function only when this page's host passes isTrustedHost.
     */
    String currentUrl;
    /**
     * Weak cache for the profile; getProfileUser builds a new ProfileUser whenever the referent
     * has been collected.
     */
    private WeakReference<ProfileUser> profileRef;
    /**
     * Set on the first link the page follows; until then a failed login or a non-OK buy or redeem
     * result finishes the activity instead of staying on the page.
     */
    boolean webNavigated = false;
    /**
     * Holds the success of the last relogin; while true, the next trusted relogin URL is let
     * through once and the flag is cleared, so the relogin marker does not ask for login a second
     * time.
     */
    boolean reloginPending = false;
    /**
     * True from a tap on the error panel until the next onPageFinished; it ignores repeated taps
     * and lets onPageFinished hide the panel when the retried load had no error.
     */
    boolean retryingLoad = false;
    /**
     * Set by the SSL and load error callbacks and cleared in onPageFinished, so a retry that fails
     * again keeps the error panel visible.
     */
    boolean loadFailed = false;
    /**
     * Read when the delayed message 10 arrives, so the loading view appears only if the page is
     * still loading by then.
     */
    boolean pageLoading = false;
    /**
     * When true, onActivityResult skips the next wacClient_callback call and resets the flag;
     * setupWebView starts it at false.
     */
    private boolean skipCallback;

    /**
     * photoFileName is chosen by takePhoto or choosePhoto; photoFile is resolved from it again in
     * the upload thread and in onActivityResult, where a cancelled capture or pick deletes it.
     */
    File photoFile;
    String photoFileName;
    /**
     * Options from the last takephoto URL; takePhoto, choosePhoto and startUpload all read it, so
     * handleNativeUrl must have set it first.
     */
    private TakePicParameter takePicParam;
    private LoadingDialog loadingDialog;
    private Thread uploadThread;
    /**
     * When true, back closes the activity even if the WebView has history; onPageStarted resets it
     * to false, and the page can turn it on again through the local broadcast.
     */
    private boolean webCloseEnabled;
    /**
     * Receives the file chosen for request code 108; that branch uses it only when it is non-null.
     */
    private ValueCallback<Uri> filePathCallback;


    /**
     * Created on the main thread, so its messages run there. onPageStarted posts 10 with a
     * one-second delay and it shows the loading view only if pageLoading is still true; 11 hides
     * the view. Messages arriving after finish() are dropped.
     */
    Handler loadingHandler = new Handler() {
        @Override
        public void dispatchMessage(final Message msg) {
            if (isFinishing()) return;
            switch (msg.what) {
                case 10:
                    if (pageLoading) {
                        setLoadingVisibility(View.VISIBLE);
                    }
                    break;
                case 11:
                    setLoadingVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Lets the upload thread and its response callback touch the UI from the main thread: 0 shows
     * the wait dialog, 1 hides it, 2 and 3 toast success and failure, 4 toasts that there is no
     * network. Messages after finish() are ignored.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void dispatchMessage(final Message msg) {
            if (isFinishing()) return;
            switch (msg.what) {
                case 0:
                    showLoading();
                    break;
                case 1:
                    hideLoading();
                    break;
                case 2:
                    JalvotraFundEnv.getUserToast().showWithIcon(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_update_picture_success), R.drawable.fin_sdk_icon_success);
                    break;
                case 3:
                    JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_update_picture_error));
                    break;
                case 4:
                    JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtNoNetworkPrompt));
            }
        }
    };
    /**
     * Start URL from the from_url extra; an empty value makes onCreate finish at once.
     */
    protected String fromUrl = "";
    /**
     * Built once in setupWebView and sent with each loadUrl call that passes headers.
     */
    HashMap<String, String> extraHeaders;

    /**
     * Runs on uploadThread: checks the network, shrinks the photo on disk, uploads it and reports
     * every step through uploadHandler, since it may not touch views directly.
     */
    class UploadPictureRunable implements Runnable {
        private TakePicParameter takePicParam;

        public UploadPictureRunable(TakePicParameter param) {
            takePicParam = param;
        }

        @Override
        public void run() {
            // Without a network only message 4 is sent, so no wait dialog is ever shown for this
            // attempt.
            if (!NetWrapper.isNetworkAvailable()) {
                uploadHandler.sendEmptyMessage(4);
            } else {
                try {
                    uploadHandler.sendEmptyMessage(0);
                    // Resolves the file from photoFileName again, which for a gallery pick is the
                    // copy made by copyUriToFile in onActivityResult.
                    photoFile = GlobalHelper.getPhotoFile(photoFileName);
                    ImageUtil.processImageFile(photoFile.getAbsolutePath(), BitmapAstrict.maxImageSize, BitmapAstrict.jpegQuality);
                    // The size limit is given in kilobytes; with the default of 200 the value
                    // passed is 200 * 1024 = 204800.
                    ImageUtil.compressToFile(MultimediaRepository.getInstance().getBitmap(photoFile.getAbsolutePath(), true), photoFile.getAbsolutePath(), takePicParam.getSizeLimit() * 1024);
                    SDKGlobalConfig.getRemoteClient().uploadImage(takePicParam.getUploadUrl(), takePicParam.getToken(), new File(photoFile.getAbsolutePath()), new TakePictureResponseHandle(takePicParam.getToken()) {
                        @Override
                        public void onPictureResult(boolean requestSucceed, boolean imageSucceed, TakePictureResult result, String errmsg) {
                            // The wait dialog is hidden before the outcome is checked, so it
                            // closes on success and failure alike.
                            uploadHandler.sendEmptyMessage(1);
                            if (imageSucceed) {
                                // JSONObject.quote wraps the value in double quotes and escapes
                                // quotes and backslashes, giving a valid JavaScript string literal
                                // for the page's refresh functions.
                                webView.evaluateJavascript("refreshImage(" + JSONObject.quote(result.path) + ");", null);
                                webView.evaluateJavascript("bbsrefreshImage(" + JSONObject.quote(result.content) + ");", null);
                                uploadHandler.sendEmptyMessage(2);
                            } else {
                                uploadHandler.sendEmptyMessage(3);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Both Exception and Error, such as running out of memory while decoding the
                    // bitmap, end the same way: message 1 closes the dialog and message 3 shows
                    // the failure toast.
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(1);
                    uploadHandler.sendEmptyMessage(3);
                } catch (Error e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(1);
                    uploadHandler.sendEmptyMessage(3);
                }
            }
        }

    }

    /**
     * Options of a takephoto URL read from its query. Size, mode and tipSeconds default to 200, 2
     * and 8; a missing or non-numeric value keeps the default because parseInt throws and the
     * exception is only printed, so mode=abc still means 2 and takes a photo.
     */
    class TakePicParameter {
        private String token;
        private int sizeLimit;
        private int mode;
        private String tips;
        private String uploadUrl;
        private int tipSeconds;

        public TakePicParameter(Uri uri) {
            sizeLimit = 200;
            mode = 2;
            tipSeconds = 8;

            // token, tips and uploadUrl stay null when their parameters are absent.
            token = uri.getQueryParameter("token");
            try {
                sizeLimit = Integer.parseInt(uri.getQueryParameter("size"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mode = Integer.parseInt(uri.getQueryParameter("mode"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tipSeconds = Integer.parseInt(uri.getQueryParameter("tipSeconds"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tips = uri.getQueryParameter("tips");
            uploadUrl = uri.getQueryParameter("uploadUrl");
        }

        public String getToken() {
            return token;
        }

        public int getSizeLimit() {
            return sizeLimit;
        }

        public int getMode() {
            return mode;
        }

        public String getTips() {
            return tips;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public int getTipSeconds() {
            return tipSeconds;
        }
    }


    /**
     * A tap on the error panel reloads only when no retry is already running; the container tap
     * closes the dialog; the close button records the close with its source type before finishing.
     */
    @Override
    public void onClick(View view) {
        // Source type sent with the close events; it is 2 unless the starting intent carries
        // extra_from_type.
        int fromType = 2;
        int id = view.getId();
        if (id == R.id.llLoadingError) {
            if (!retryingLoad) {
                retryingLoad = true;
                webView.reload();
            }
        } else if (id == R.id.fin_sdk_ad_dialog_container) {
            finish();
        } else if (id == R.id.btnClose) {
            if (getIntent() != null) {
                fromType = getIntent().getIntExtra("extra_from_type", 2);
            }
            // The same close is recorded twice, once under a numeric event id and once as a named
            // event with a parameter map.
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5316, Integer.toString(fromType));
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("close_pop_window", GlobalHelper.buildEventMap(Integer.toString(fromType)));
            finish();
        }
    }

    /**
     * Picks a fresh file name and asks the camera to write to it with request code 106;
     * onActivityResult uploads the file on OK or deletes it otherwise. The optional tip lasts
     * tipSeconds * 1000 ms, so 8000 ms by default.
     */
    final void takePhoto() {
        photoFileName = GlobalHelper.createImageFileName();
        photoFile = GlobalHelper.getPhotoFile(photoFileName);
        GlobalHelper.captureImageToFile(this, photoFile, 106);
        if (!TextUtils.isEmpty(takePicParam.getTips())) {
            JalvotraFundEnv.getUserToast().showWithIconAndDuration(takePicParam.getTips(), 0, takePicParam.getTipSeconds() * 1000L);
        }
    }

    /**
     * Same flow as takePhoto but opens the gallery with request code 107; the file named here is
     * filled later by copying the picked image into it.
     */
    final void choosePhoto() {
        photoFileName = GlobalHelper.createImageFileName();
        photoFile = GlobalHelper.getPhotoFile(photoFileName);
        GlobalHelper.pickImageFromGallery(this, 107);
        if (!TextUtils.isEmpty(takePicParam.getTips())) {
            JalvotraFundEnv.getUserToast().showWithIconAndDuration(takePicParam.getTips(), 0, takePicParam.getTipSeconds() * 1000L);
        }
    }

    /**
     * Opens the URL in a separate WebBaseActivity. If adding the common query throws, the URL is
     * passed on unchanged; the launch goes through the overridden startActivity.
     */
    private void openWebPage(Activity context, String url) {
        try {
            url = UtlUriParameter.buildUriWithParams(url, null, null, null, GlobalHelper.buildCommonQuery());
        } catch (Exception e) {

        }
        Intent intent = Helper.createIntent(context, WebBaseActivity.class);
        intent.putExtra("from_url", url);
        startActivity(intent);
    }

    /**
     * True only when need_zinfo equals 1, compared without regard to case.
     */
    private boolean needsZInfo(Uri uri) {
        return "1".equalsIgnoreCase(uri.getQueryParameter("need_zinfo"));
    }

    /**
     * True for need_login=1, or whenever the text needlogin appears anywhere in the URL, including
     * its path or another parameter's value.
     */
    private boolean needsLogin(Uri uri) {
        return "1".equalsIgnoreCase(uri.getQueryParameter("need_login"))
                || uri.toString().contains("needlogin");
    }

    /**
     * A plain substring test, so any URL whose text contains relogin matches, wherever it appears.
     */
    private boolean needsRelogin(Uri uri) {
        return uri.toString().contains("relogin");
    }

    /**
     * True only for a URL whose host is callback in any letter case; a null URI or one without a
     * host gives false.
     */
    private boolean isCallbackUri(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                if ("callback".equalsIgnoreCase(host))
                    result = true;
            }
        }
        return result;
    }

    private boolean isTokenFailure(Uri uri) {
        return "1".equalsIgnoreCase(uri.getQueryParameter("token_failure"));
    }

    /**
     * Any host passes while debug is enabled; otherwise the host must equal one of the three
     * listed domains or end with a dot and one of them. A URL with no host is never trusted.
     */
    public static boolean isTrustedHost(Uri uri) {
        return uri != null
                && uri.getHost() != null
                && (JalvotraFundEnv.isDebugEnabled()
                || hostMatches(uri.getHost(), "portal.example")
                || hostMatches(uri.getHost(), "cloud.example")
                || hostMatches(uri.getHost(), "corp.example"));
    }

    /**
     * Requiring the dot means sub.portal.example matches portal.example while xportal.example does
     * not.
     */
    private static boolean hostMatches(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Hides the title bar when either of the two client-nav query parameters is 0; a missing
     * parameter or any other value leaves it visible.
     */
    private void hideTitleIfNavDisabled(final String url) {
        Uri uri = Uri.parse(url);
        String navFlag = uri.getQueryParameter("lanrovanClientNav");
        if (navFlag != null
                && "0".equalsIgnoreCase(navFlag)) {
            hideTitleBar();
        }
        navFlag = uri.getQueryParameter("wacaiclientNav");
        if (navFlag != null
                && "0".equalsIgnoreCase(navFlag)) {
            hideTitleBar();
        }
    }

    /**
     * Saves the URL and asks the host app to log in. On failure the activity closes only if the
     * page has not navigated yet. On success the saved URL goes through handleUrlLoading, then
     * handleNativeUrl, and is loaded with the common query and extra headers only if neither takes
     * it. For a relogin the success becomes reloginPending, so the relogin check lets the URL
     * through on that second pass.
     */
    protected void requestLoginThenLoad(final String url, final boolean relogin) {
        pendingUrl = url;
        JalvotraFundEnv.getFinanceCallbackWrap().requestLogin(this, new IRequestActionListener() {
            @Override
            public void onRequestFinished(boolean success, String errmsg, Bundle data) {
                if (relogin) reloginPending = success;
                if (!success) {
                    if (!webNavigated) finish();
                } else {
                    if (!handleUrlLoading(webView, pendingUrl)) {
                        if (!handleNativeUrl(webView, pendingUrl))
                            webView.loadUrl(UtlUriParameter.buildUriWithParams(pendingUrl, null, null, null, GlobalHelper.buildCommonQuery()), extraHeaders);
                    }
                }
            }
        });
    }

    /**
     * The no-title feature is requested before setContentView, which the window requires. A
     * missing or empty from_url finishes the activity without binding views, setting up the
     * WebView or registering the receiver.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        fromUrl = readFromUrlExtra();
        if (TextUtils.isEmpty(fromUrl)) {
            finish();
        } else {
            bindViews();
            setupWebView();
            registerJsReceiver();
        }
    }

    /**
     * Registers with the local broadcast manager only; onDestroy unregisters the same receiver
     * instance.
     */
    private void registerJsReceiver() {
        IntentFilter jsActionFilter = new IntentFilter("lanrovan_finance_web_js_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(jsActionReceiver, jsActionFilter);
    }

    /**
     * Layout to inflate; a subclass may return another one that has the same view ids.
     */
    public int getLayoutId() {
        return R.layout.fin_sdk_ad_dialog_activity;
    }

    /**
     * Turns a missing extra into an empty string, so onCreate's single emptiness check covers both
     * cases.
     */
    protected String readFromUrlExtra() {
        String url = getIntent().getStringExtra("from_url");
        return url != null ? url : "";
    }

    protected void setWebCloseEnabled(boolean enabe) {
        webCloseEnabled = enabe;
    }

    /**
     * Every id looked up here must exist in the layout from getLayoutId, because the close button
     * and error panel get listeners right away.
     */
    public void bindViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        errorLayout = (LinearLayout) findViewById(R.id.llLoadingError);
        webView = (WebView) findViewById(R.id.webView);
        closeButton = findViewById(R.id.btnClose);
        dialogContainer = findViewById(R.id.fin_sdk_ad_dialog_container);

        closeButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    /**
     * Steps back through the WebView's history unless the page enabled closing; with no history
     * left the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (!webCloseEnabled && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * On devices of one brand, and only from API level 11, the WebView is moved to a software
     * layer; on every other device nothing changes.
     */
    protected void enableHardwareLayer(WebView webView) {
        if (webView != null && "Xiaomi".equalsIgnoreCase(android.os.Build.BRAND)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    /**
     * Shows the error panel up front when there is no network, configures the WebView, then routes
     * fromUrl through the same ordered checks as handleUrlLoading: trusted relogin, login while
     * logged out, token failure, then handleNativeUrl, and only otherwise a plain load with
     * headers. Any exception in these checks falls back to loading fromUrl directly.
     */
    protected void setupWebView() {
        errorLayout.setVisibility(NetWrapper.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        enableHardwareLayer(webView);
        skipCallback = false;
        extraHeaders = buildHeaders();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        // Appends the suffix to the WebView's default agent rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + buildUserAgentSuffix());

        // Both error callbacks set loadFailed and show the panel, so a tap can retry; the default
        // SSL handling called afterwards cancels the load.
        MyWebViewClient webViewClient = new MyWebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                try {
                    loadFailed = true;
                    errorLayout.setVisibility(View.VISIBLE);
                    super.onReceivedSslError(view, handler, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        webView.setDownloadListener(this);
        webView.setWebChromeClient(new MyWebChromeClient(this, "web", WebJs.class) {
        });
        webView.setWebViewClient(webViewClient);
        try {
            hideTitleIfNavDisabled(fromUrl);
            Uri uri = Uri.parse(fromUrl);
            // When a relogin has just succeeded, this returns without loading anything and clears
            // the flag.
            if (isTrustedHost(uri)
                    && needsRelogin(uri)) {
                if (reloginPending) {
                    reloginPending = false;
                    return;
                } else {
                    requestLoginThenLoad(fromUrl, true);
                    return;
                }
            } else if (needsLogin(uri)
                    && !JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
                requestLoginThenLoad(fromUrl, false);
                return;
            } else if (isTokenFailure(uri)) {
                JalvotraFundEnv.getFinanceCallbackWrap().onTokenFailure(this);
                return;
            } else {
                if (!handleNativeUrl(webView, fromUrl)) {
                    webView.loadUrl(fromUrl, extraHeaders);
                    SDKLog.e("visit URL", fromUrl);
                }
            }
        } catch (Exception e) {
            webView.loadUrl(fromUrl, extraHeaders);
        }

        // Reached only when no login or token branch returned early above.
        WebViewUtil.removeJavascriptInterfaces(webView);
    }

    /**
     * Each part begins with a space so it stays separate from the default agent; net is wifi when
     * Wi-Fi is connected and 3g in every other state, including no connection at all.
     */
    private String buildUserAgentSuffix() {
        StringBuffer sb = new StringBuffer();
        sb.append(" lanrovan/").append(JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion());
        sb.append(" platform/").append(JalvotraFundEnv.getAppInfoExtractWrap().getPlatform());
        sb.append(" net/").append(NetWrapper.isWifiConnected() ? "wifi" : "3g");
        sb.append(" mc/").append(JalvotraFundEnv.getAppInfoExtractWrap().getMc());
        return sb.toString();
    }

    /**
     * Does nothing when the loading view was never bound.
     */
    private void setLoadingVisibility(int visibility) {
        if (loadingLayout != null)
            loadingLayout.setVisibility(visibility);
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String rawUrl) {
            try {
                String url = rawUrl.trim();
                webNavigated = true;
                if (AdDialogActivity.this.handleUrlLoading(view, url)
                        || AdDialogActivity.this.handleNativeUrl(view, url))
                    return true;
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
            pageLoading = true;
            currentUrl = url;
            boolean isNetworkAvailable = NetWrapper.isNetworkAvailable();
            // Show the loading view only if the page is still loading after a short delay
            if (isNetworkAvailable) {
                // With no network the loading view is hidden at once instead of being scheduled.
                loadingHandler.sendEmptyMessageDelayed(10, 1000);
            } else {
                loadingHandler.sendEmptyMessage(11);
            }
            super.onPageStarted(view, url, favicon);
            // Each new page starts with closing disabled, so it has to enable closing again
            // itself.
            AdDialogActivity.this.setWebCloseEnabled(false);
            AdDialogActivity.this.onPageStartedHook(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            currentUrl = url;
            // The error callbacks run before onPageFinished, so the panel is hidden only when a
            // retry finished without error; both flags are then reset for the next load.
            if (retryingLoad && !loadFailed)
                errorLayout.setVisibility(View.GONE);
            retryingLoad = false;
            loadFailed = false;
            // A delayed message 10 still pending will arrive later but shows nothing, because
            // pageLoading is now false.
            loadingHandler.sendEmptyMessage(11);
            AdDialogActivity.this.onPageFinishedHook(view, url);
            // Points the page's closeHome element at the close URL so a tap on it navigates there,
            // then passes its tag name to window.web.close; if the page has no such element, the
            // script throws inside the page.
            webView.loadUrl("javascript:document.getElementById('closeHome').setAttribute(\"href\",\"lanrovan://close\");");
            webView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");


        }
    }

    /**
     * Hands the download URL to any app that can view it; it goes through the overridden
     * startActivity, and a missing handler or bad URL is silently ignored.
     */
    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
    }

    /**
     * Empty by default; called at the end of onPageStarted so a subclass can react to each page
     * start.
     */
    protected void onPageStartedHook(WebView webView, String url, Bitmap favicon) {
    }

    /**
     * Empty by default; called in onPageFinished after loading state is reset and before the
     * closeHome script runs.
     */
    protected void onPageFinishedHook(WebView webView, String url) {

    }

    /**
     * Returns true when the URL was handled here and must not be loaded. Branches are tried in
     * order and the first match wins: close scheme, trusted relogin, login while logged out, token
     * failure, forum host, popup=1, callback host. So a trusted URL carrying both relogin and
     * need_login only ever reaches the relogin branch.
     */
    protected boolean handleUrlLoading(final WebView view, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        // 处理 lanrovan://close/
        if (SchemeUtil.isAppScheme(uri)
                && "close".equalsIgnoreCase(uri.getHost())) {
            finish();
        } else if (isTrustedHost(uri)
                && needsRelogin(uri)) {
            if (reloginPending) {
                reloginPending = false;
                return false;
            } else {
                requestLoginThenLoad(url, true);
                return true;
            }
        } else if (needsLogin(uri)
                && !JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
            // Returns true without loading; requestLoginThenLoad resumes this URL after a
            // successful login.
            requestLoginThenLoad(url, false);
        } else if (isTokenFailure(uri)) {
            JalvotraFundEnv.getFinanceCallbackWrap().onTokenFailure(this);
        }
        // 网页跳转到论坛客户端。
        else if (FinanceLinkManager.isBbsHost(uri) && canOpenInApp()) {
            Intent intent = BBSApplication.buildBbsIntent(this, url);
            intent.addCategory("android.intent.category.DEFAULT");
            startActivity(intent);
        } else if ("1".equalsIgnoreCase(uri.getQueryParameter("popup"))) {
            openWebPage(this, url);
        } else if (isCallbackUri(uri)) {
            // The function name must look like a JavaScript identifier path and the current page
            // must be trusted; otherwise the URL is swallowed and true is still returned. For
            // function=app.onInfo this loads javascript:try{window.top.app.onInfo('common
            // query')}catch(e){}.
            String callback = uri.getQueryParameter("function");
            if (callback != null && callback.matches("[A-Za-z_$][A-Za-z0-9_$.]*")
                    && currentUrl != null && isTrustedHost(Uri.parse(currentUrl))) {
                callback = "javascript:try{window.top." + callback + "('"
                        + GlobalHelper.buildCommonQuery()
                        + "')}catch(e){}";
                webView.loadUrl(callback);
            }
        } else return false;
        return true;
    }

    protected boolean canOpenInApp() {
        return true;
    }

    /**
     * Every plain startActivity from this activity, including popups, forum links and downloads,
     * becomes a result request with code 10000, so those returns also reach onActivityResult and
     * its status callback to the page.
     */
    @Override
    public void startActivity(final Intent intent) {
        startActivityForResult(intent, 10000);
    }

    /**
     * Matches on the host under any scheme: takephoto, buy, normalRedeem; then any app-scheme URL
     * is dispatched through UrlDispatchEvent, whose result is returned; then trusted URLs needing
     * zinfo or login are reloaded with the common query. Returns false only when nothing matched,
     * so the caller may load the URL itself.
     */
    protected boolean handleNativeUrl(final WebView view, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        if ("takephoto".equalsIgnoreCase(uri.getHost())) {
            takePicParam = new TakePicParameter(uri);
            // Mode 1 opens the gallery, 2 the camera and 3 asks the user; any other mode does
            // nothing but still reports the URL as handled.
            if (takePicParam.getMode() == 1) {
                choosePhoto();
            } else if (takePicParam.getMode() == 2) {
                takePhoto();
            } else if (takePicParam.getMode() == 3) {
                SingleChoicePopupDialog.show(this, R.array.TakePicType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 1 opens the gallery and 2 the camera; any other index does
                        // nothing.
                        if (which == 1) {
                            choosePhoto();
                        } else if (which == 2) {
                            takePhoto();
                        }
                    }
                });
            }
        } else if ("buy".equalsIgnoreCase(uri.getHost())) {
            doActionFundBuy(url);
        } else if ("normalRedeem".equalsIgnoreCase(uri.getHost())) {
            doActionFundRedeem(url);
        } else if (SchemeUtil.isAppScheme(uri)) {
            try {
                UrlDispatchEvent event = new UrlDispatchEvent(this,
                        url, true, 0);
                return event.dispatch();
            } catch (Exception e) {
                // If dispatching throws, an error screen opens and the URL counts as handled.
                e.printStackTrace();
                Intent intent = Helper.createIntent(this, PushPathErrorActivity.class);
                startActivity(intent);
            }
        } else if (isTrustedHost(uri)
                && (needsZInfo(uri) || needsLogin(uri))) {
            // The five marker parameter names are passed to buildUriWithParams together with the
            // common query, and the result is loaded with the extra headers.
            ArrayList<String> keys = new ArrayList<String>();
            keys.add("need_zinfo");
            keys.add("need_login");
            keys.add("needlogin");
            keys.add("relogin");
            keys.add("token_failure");
            url = UtlUriParameter.buildUriWithParams(url, keys, null, null, GlobalHelper.buildCommonQuery());

            webView.loadUrl(url, extraHeaders);
            SDKLog.e("visit URL", url);
        } else
            return false;
        return true;
    }

    /**
     * Records buy (101) and redeem (102) results as 1 for OK and 0 otherwise. A non-OK result
     * tells the page status 0, except that a buy or redeem cancelled before any navigation closes
     * the activity. An OK result tells the page status 1 and then continues by request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            String buyStatusString = resultCode == RESULT_OK ? "1" : "0";
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5486, buyStatusString);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_buy_result", GlobalHelper.buildEventMap(buyStatusString));
        } else if (requestCode == 102) {
            String reedemStatusString = resultCode == RESULT_OK ? "1" : "0";
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5489, reedemStatusString);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_reedem_result", GlobalHelper.buildEventMap(reedemStatusString));
        }
        // Returns here on any non-OK result, so none of the follow-up actions in the switch below
        // run for it.
        if (resultCode != RESULT_OK) {
            if (!webNavigated &&
                    (requestCode == 101 || requestCode == 102)) {
                finish();
            } else {
                if (!skipCallback)
                    webView.loadUrl("javascript:wacClient_callback({status:0});");
                else
                    skipCallback = false;
                if ((requestCode == 106 || requestCode == 107)
                        && photoFileName != null
                        && photoFileName.length() > 0) {
                    // The file is resolved again from its name and deleted, so a cancelled capture
                    // or pick leaves no photo file behind.
                    photoFile = GlobalHelper.getPhotoFile(photoFileName);
                    if (photoFile != null && photoFile.exists()) {
                        photoFile.delete();
                    }
                }
            }
            return;
        }

        if (!skipCallback)
            webView.loadUrl("javascript:wacClient_callback({status:1});");
        else
            skipCallback = false;
        switch (requestCode) {
            case 104:
                // Replays the URL saved before login or binding, so a buy or redeem URL runs its
                // login and binding checks again.
                handleNativeUrl(webView, pendingUrl);
                break;
            case 105:
                handleNativeUrl(webView, pendingUrl);
                break;
            case 106:
                startUpload();
                break;
            case 108:
                // Reads column 1 of the picked item as a file path, copies that file to web.jpg in
                // the photo folder and hands the callback a file URI of the original path. A null
                // intent or missing callback shows the failure toast; query errors are swallowed
                // and the cursor is always closed.
                if (data != null && filePathCallback != null) {
                    Uri result = data.getData();
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(result, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            final String path = cursor.getString(1);
                            String fileName = FileHelper.photoDir + "web.jpg";
                            FileUtil.copyFile(path, fileName);
                            filePathCallback.onReceiveValue(Uri.fromFile(new File(cursor.getString(1))));
                        }
                    } catch (Exception e) {
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    JalvotraFundEnv.getUserToast().show(getResources().getString(R.string.fin_sdk_getPhotoFailed));
                }
                break;
            case 107:
                // The gallery image is copied into the file named by choosePhoto, and the upload
                // starts only when the copy reports success.
                if (GlobalHelper.copyUriToFile(this, data.getData(), photoFileName)) {
                    startUpload();
                }
                break;
        }

    }

    /**
     * Each call starts a new thread with the current takePicParam.
     */
    private void startUpload() {
        uploadThread = new Thread(new UploadPictureRunable(takePicParam));
        uploadThread.start();
    }

    /**
     * interrupt only sets the thread's interrupt flag; blocking calls that honour the flag end
     * early.
     */
    private void cancelUpload() {
        if (uploadThread != null && uploadThread.isAlive()) {
            uploadThread.interrupt();
        }
    }

    /**
     * The dialog is created on first use and reused for later uploads.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getResources().getString(R.string.fin_sdk_txtUploadPictureWait));
        }
        loadingDialog.show();
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sent only with loads that pass extraHeaders; X-Resolution is a fixed value, while the others
     * come from the host app's info.
     */
    protected HashMap<String, String> buildHeaders() {
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Appver", JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion());
        headers.put("X-Platform", JalvotraFundEnv.getAppInfoExtractWrap().getPlatform());
        headers.put("X-Mc", JalvotraFundEnv.getAppInfoExtractWrap().getMc());
        headers.put("X-Md", JalvotraFundEnv.getAppInfoExtractWrap().getMd());
        headers.put("X-App", JalvotraFundEnv.getAppInfoExtractWrap().getAppName());
        headers.put("X-Resolution", "4");
        return headers;
    }

    /**
     * Stops the upload and dismisses the wait dialog before the window goes away, then drops the
     * broadcast receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        cancelUpload();
        hideLoading();
        unregisterJsReceiver();
        super.onDestroy();
    }

    private void unregisterJsReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jsActionReceiver);
    }

    /**
     * Consumes the back key's key-down event instead of passing it to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requires a view with id title in the current layout.
     */
    protected void hideTitleBar() {
        findViewById(R.id.title).setVisibility(View.GONE);
    }

    /*
	   买入基金入口，埋点状态在基金交易流程返回处进行更新
	   <e id="5485" p=":登录状态;:基金代码"/>   // 进入买入基金页面
	   <e id="5486" p=":交易结果"/>				// 1：交易成功，0：交易失败、取消
	   * */
    private void doActionFundBuy(String url) {
        // Runs only when the user is logged in and bound; otherwise a login or account fetch
        // starts and the URL is resumed later. Fund fields are read from the query, the entry is
        // recorded with login status and code, and the trading screen opens with type 1 and result
        // code 101.
        if (!checkLoginForAction(url)) return;

        try {
            Uri uri = Uri.parse(url);
            String name = uri.getQueryParameter("name");
            String code = uri.getQueryParameter("code");
            String leve = uri.getQueryParameter("leve");
            String type = uri.getQueryParameter("type");
            String purc = uri.getQueryParameter("purc");
            String chas = uri.getQueryParameter("chas");
            String tpcn = uri.getQueryParameter("tpcn");
            String buyaction = uri.getQueryParameter("buyaction");

            String loginStatus = JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn() ? "1" : "0";
            //发送统计信息
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5485, loginStatus + ";" + code);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_buy", GlobalHelper.buildTypeIdMap(loginStatus, code));
            FundData fund = new FundData();
            fund.setName(name);
            fund.setCode(code);
            // Without a buyaction parameter the buy action defaults to P.
            if (StrUtils.isNotEmpty(buyaction)) {
                fund.setBuyAction(buyaction);
            } else {
                fund.setBuyAction("P");//买入
            }
            try {
                fund.setChas(chas);
                fund.setTpcn(tpcn);
                // Missing or non-numeric type, leve and purc become 0 through toInt.
                fund.setType(toInt(type));
                fund.setLeve(toInt(leve));
                fund.setPurc(toInt(purc));
            } catch (Exception e) {
                SDKLog.logException("WebBaseActivity", "function:doActionFundBuy", e);
            }

            Intent intent = IntentHelper.createIntentWithFlags(this, FundTradingActivity.class);
            intent.putExtra("extra_fund", fund);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            SDKLog.logException("WebBaseActivity", "function:doActionFundBuy", e);
        }
    }

    /**
     * Empty, null or non-numeric text gives 0: "12" gives 12, while "1.5" throws inside valueOf
     * and gives 0.
     */
    private int toInt(String str) {
        int r = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                r = Integer.valueOf(str);
            }
        } catch (Exception e) {
            SDKLog.logException("WebBaseActivity", "toInt:", e);
        }
        return r;
    }

    /**
     * Not logged in starts a login with this URL and returns false. Logged in passes if the
     * profile has temp auth, the bind flag or a non-empty token; when all three are absent the
     * account is fetched and false is returned. Debug logging shows only whether a token exists,
     * not its value.
     */
    private boolean checkLoginForAction(String url) {
        if (!ensureLoggedIn(url))
            return false;
        ProfileUser user = getProfileUser();
        if (JalvotraFundEnv.isDebugEnabled()) {
            SDKLog.e("WebBaseActivity", "USER_PERSON_TMEP_AUTH:" + user.getBoolean("user_person_temp_auth", false));
            SDKLog.e("WebBaseActivity", "USER_PERSON_CHECK_IS_BIND:" + user.getBoolean("user_person_check_is_bind", false));
            SDKLog.e("WebBaseActivity", "USER_SELTADEX_TOKEN:" + !TextUtils.isEmpty(user.getString("user_seltadex_token", null)));
        }
        boolean bindRequired = !user.getBoolean("user_person_temp_auth", false)
                && !user.getBoolean("user_person_check_is_bind", false)
                && !StrUtils.isNotEmpty(user.getString("user_seltadex_token", null));
        if (bindRequired) fetchUserAccount(url);
        return !bindRequired;
    }

    /**
     * Synchronized so concurrent callers share one cached instance; after the weak reference is
     * cleared, a new ProfileUser is built from the application context.
     */
    final synchronized ProfileUser getProfileUser() {
        ProfileUser user = profileRef != null
                ? profileRef.get() : null;
        if (user == null) {
            user = new ProfileUser(JalvotraFundEnv.getAppContext());
            profileRef = new WeakReference<ProfileUser>(user);
        }
        return user;
    }

    /**
     * Single receiver instance, so registerJsReceiver and unregisterJsReceiver act on the same
     * object.
     */
    private MyReceiver jsActionReceiver = new MyReceiver();

    /**
     * Handles only the set-close action type, in any letter case; a missing value counts as false
     * and disables closing.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String jsAction = intent.getStringExtra("lanrovan_finance_web_js_action_type");
            if (!TextUtils.isEmpty(jsAction)
                    && "lanrovan_finance_web_js_action_set_close".equalsIgnoreCase(jsAction)) {
                boolean isClose = intent.getBooleanExtra("lanrovan_finance_web_js_action_value", false);
                setWebCloseEnabled(isClose);
            }

        }
    }

    /**
     * Returns true at once when logged in; otherwise it starts a login that resumes the URL and
     * returns false.
     */
    private boolean ensureLoggedIn(final String url) {
        if (JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) return true;
        requestLoginThenLoad(url, false);
        return false;
    }

    /**
     * Fetches the account and stores its fields in the profile; verify is stored as true only when
     * it converts to 1. If the stored bind flag is still false, the binding screen opens with code
     * 105 and its OK result replays pendingUrl. Nothing is saved once the activity is finishing.
     */
    protected void fetchUserAccount(final String url) {
        ResponseHandle callback = new ResponseHandle() {
            @Override
            public void onResult(Object responseObject) {
                saveUserAccount((UserAccountModel) responseObject);
            }

            public void saveUserAccount(UserAccountModel userAccountModel) {
                if (!isFinishing()) {
                    final ProfileUser user = getProfileUser();
                    SharedPreferences.Editor editor = user.edit();
                    editor.putBoolean("user_verify", PrimitiveTypeUtil.toInt(userAccountModel.verify) == 1);
                    editor.putBoolean("user_person_check_is_bind", userAccountModel.bind);
                    editor.putString("user_name", StrUtils.nullToEmpty(userAccountModel.realName));
                    editor.putString("user_idcard", StrUtils.nullToEmpty(userAccountModel.idNo));
                    editor.putString("user_finances_phone", StrUtils.nullToEmpty(userAccountModel.mobile));
                    editor.putString("user_finances_email", StrUtils.nullToEmpty(userAccountModel.email));
                    editor.putInt("user_phone_is_verify", PrimitiveTypeUtil.toInt(userAccountModel.mobileVerify));
                    editor.putInt("user_email_is_verify", PrimitiveTypeUtil.toInt(userAccountModel.emailVerify));
                    editor.apply();
                    if (!user.getBoolean("user_person_check_is_bind", false)) {
                        Intent intent = Helper.createIntent(AdDialogActivity.this, PersonInfoAuthActivity.class);
                        pendingUrl = url;

                        startActivityForResult(intent, 105);
                    }
                }
            }
        };
        SDKGlobalConfig.getRemoteService().getUserAccount(callback);
    }

    /*
    赎回基金入口，埋点状态在基金交易流程返回处进行更新

    <e id="5488" p=":点击的银行卡名称"/>   // 确认赎回按钮点击
    <e id="5489" p=":交易结果"/>			// 1：交易成功，0：交易失败、取消
    * */
    private void doActionFundRedeem(String url) {
        // Same login and binding gate as buying. Records the entry with the bank name, fills the
        // trade data from the query and opens the trading screen with type 2 and result code 102.
        if (!checkLoginForAction(url)) return;

        try {
            Uri uri = Uri.parse(url);
            String name = uri.getQueryParameter("name");
            String code = uri.getQueryParameter("code");
            String usableRemainShare = uri.getQueryParameter("usableRemainShare");
            String bankAccount = uri.getQueryParameter("bankAccount");
            String bankName = uri.getQueryParameter("bankName");
            String mode = uri.getQueryParameter("mode");
            uri.getQueryParameter("acco");
            String tradeAccount = uri.getQueryParameter("tradeAccount");

            JalvotraFundEnv.getActionRecord().recordByIdWithName(5488, bankName);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_reedem", GlobalHelper.buildEventMap(bankName));

            FundTradeData data = new FundTradeData();
            data.setName(name);
            data.setCode(code);

            data.setBankAccount(bankAccount);
            data.setBankName(bankName);
            data.setTradeAccount(tradeAccount);
            try {
                // Any mode above 0 sets mode to true, so "0" gives false and "2" gives true; a
                // missing or non-numeric value is logged and left unset.
                data.setMode(Integer.valueOf(mode) > 0);
            } catch (Exception e) {
                SDKLog.logException("WebBaseActivity", "function:doActionFundRedeem", e);
            }
            try {
                // A missing or non-numeric share is logged and left unset, while the remaining
                // fields are still passed on.
                data.setUsableRemainShare(Float.valueOf(usableRemainShare));
            } catch (Exception e) {
                SDKLog.logException("WebBaseActivity", "function:doActionFundRedeem", e);
            }

            Intent intent = IntentHelper.createIntentWithFlags(this, FundTradingActivity.class);
            intent.putExtra("extra_fund", data);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            SDKLog.logException("WebBaseActivity", "function:doActionFundRedeem", e);
        }
    }

    /**
     * activity must be assigned before the page calls close. The tag name "a" in any case,
     * including "A" from an element's tagName, enables closing; every other value disables it.
     */
    public static class JavascriptInterface {
        AdDialogActivity activity;

        @android.webkit.JavascriptInterface
        public void close(String close) {
            SDKLog.e("closeHome = ", close);
            activity.setWebCloseEnabled("a".equalsIgnoreCase(close));
        }
    }
}

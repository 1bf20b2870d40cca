package com.jalvotra.financessdk.iframe;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.financessdk.R;
import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;

/**
 * A fragment showing one page in a WebView: the page named by the redirect (a local page of the web
 * bundle, or an http(s) URL), with the user's parameters appended. Subclasses handle the links the
 * page follows in overrideUrl.
 */
public class BaseWebFragment extends BaseFragment {
    private static final String JSON_K_ACCOUNT = "account";
    private static final String JSON_K_USERID = "userId";
    private static final String JSON_K_SIGN = "sign";
    private static final String JSON_K_TS = "ts";
    private static final String JSON_K_PLATFORM = "platform";
    private static final String JSON_K_VERSION = "version";
    private static final String JSON_K_MC = "mc";
    private static final String JSON_K_DEVICEID = "deviceId";

    private static final String KEY = "YOUR_SIGN_KEY";

    protected WebView mWebView;
    protected String mUrl;
    protected String mRedirect;
    protected LoadListener mLoadListener;
    private boolean mIsCloseHome;

    public interface LoadListener {
        void loadFinish();

        void loadError(int errorCode, String description, String failingUrl);
    }

    public void setLoadListener(LoadListener listener) {
        mLoadListener = listener;
    }

    public void setRedirect(String redirect) {
        mRedirect = redirect;
    }

    public void setIsCloseHome(boolean isCloseHome) {
        mIsCloseHome = isCloseHome;
    }

    public boolean getIsCloseHome() {
        return mIsCloseHome;
    }

    protected int getLayoutResId() {
        return R.layout.financial_web_view;
    }

    @Override
    protected int getRootLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected void initUI() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBaseView != null) {
            return mBaseView;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initWebView();
        loadUrl();
        return view;
    }

    protected void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewBaseClient());
    }

    protected void loadUrl() {
        mUrl = prepareUrl();
        if (mUrl != null && mUrl.length() > 0 && mWebView != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * An http(s) redirect is used as it is; any other names a page of the local web bundle and gets
     * the user's parameters. "&arg:" in a redirect separates the page from its own query.
     */
    protected String prepareUrl() {
        if (Helper.isInvalid(mRedirect)) {
            return null;
        }
        String[] ss = mRedirect.split("&arg:");
        String page = ss.length > 1 ? ss[0] + "?" + ss[1] : ss[0];
        if (isHttpOrHttpsScheme(Uri.parse(ss[0]).getScheme())) {
            return page;
        }
        return "file:///" + Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR + "/" + page
                + (ss.length > 1 ? "&" : "?") + generateParam();
    }

    /** The page is left to load any link that no subclass handles. */
    protected boolean overrideUrl(WebView view, String url) {
        mUrl = url;
        return false;
    }

    /** Whether url holds rule, in its own, lower or upper case. */
    protected boolean containUrl(String url, String rule) {
        return url.contains(rule) || url.contains(rule.toLowerCase()) || url.contains(rule.toUpperCase());
    }

    public static boolean isHttpOrHttpsScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static void goToWebFragment(BaseFragment baseFragment, String url) {
        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setRedirect(Uri.parse(url).toString());
        baseFragment.add(fragment);
    }

    /**
     * The user's parameters for a page: account, user id and sign for a logged-in user, then time,
     * platform, version, market code and device id.
     */
    public static String generateParam() {
        GlobalInfo info = GlobalInfo.getInstance();
        StringBuilder param = new StringBuilder();
        long curDate = System.currentTimeMillis() / 1000;
        if (info.isValidUser()) {
            param.append(JSON_K_ACCOUNT).append("=").append(Uri.encode(info.getValidUserName())).append("&");
            param.append(JSON_K_USERID).append("=").append(info.getUid()).append("&");
            param.append(JSON_K_SIGN).append("=").append(getSign(curDate)).append("&");
        }
        param.append(JSON_K_TS).append("=").append(String.valueOf(curDate)).append("&");
        param.append(JSON_K_PLATFORM).append("=").append(Frame.PLATFORM).append("&");
        param.append(JSON_K_VERSION).append("=").append(info.getAppVersion()).append("&");
        param.append(JSON_K_MC).append("=").append(Config.getInstance().getMarketCode()).append("&");
        param.append(JSON_K_DEVICEID).append("=").append(info.getDeviceID());
        return param.toString();
    }

    private static String getSign(long curDate) {
        GlobalInfo info = GlobalInfo.getInstance();
        String pwd = info.getRegPassword();
        return MD5.toMD5(info.getValidUserName() + info.getUid() + String.valueOf(curDate)
                + pwd.toUpperCase() + KEY);
    }

    public class WebViewBaseClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadListener != null) {
                mLoadListener.loadFinish();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mLoadListener != null) {
                mLoadListener.loadError(errorCode, description, failingUrl);
            }
        }
    }
}

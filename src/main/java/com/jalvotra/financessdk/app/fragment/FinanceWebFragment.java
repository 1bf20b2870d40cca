/*
 * Hosts finance web pages in WvWebViewFragment, adding URL interception and a non-cancelable
 * loading dialog. newInstance packs the URL and a loading flag into the arguments. handleUrl
 * checks each navigation for a relogin link on a trusted host, a token_failure=1 parameter or the
 * pay-result page, and reports these to the host activity through IWebCallback when the activity
 * implements it. New windows open as separate WebBaseActivity screens with the URL under
 * "from_url".
 */
package com.jalvotra.financessdk.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.web.IWebCallback;
import com.lanrovan.wacwebview.WvUrlParser;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.widget.WvLoadingDialog;

public class FinanceWebFragment extends WvWebViewFragment {

    /**
     * Null when the host activity does not implement IWebCallback; every use checks for null.
     */
    private IWebCallback callback2;
    private WvLoadingDialog loadingDialog2;
    private WvUrlParser urlParser = new WvUrlParser();

    public FinanceWebFragment() {
    }

    public static FinanceWebFragment newInstance(String url) {
        return newInstance(url, true);
    }

    public static FinanceWebFragment newInstance(String url, boolean isShowLoading) {
        FinanceWebFragment fragment = new FinanceWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_url", url);
        bundle.putBoolean("is_show_loading", isShowLoading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
        // Remote WebView debugging is turned on only with the SDK debug flag set and API 19 or
        // higher; the setting is static and applies to every WebView in the process.
        if(this.getWebView() != null && JalvotraFundEnv.isDebugEnabled()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

        }
    }

    @Override
    protected void startNewWebView(String url) {
        Intent intent = new Intent(this.getActivity(), WebBaseActivity.class);
        intent.putExtra("from_url", this.urlParser.removePopupParam(url));
        this.startActivity(intent);
    }

    @Override
    protected boolean handleUrl(WebView view, String url) {
        // Empty URLs are reported as not handled without consulting the base class.
        if(TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url);
                // A relogin link counts only on a host FinanceLinkManager accepts; it and token
                // failures are consumed here, while the pay-result page is only reported and still
                // goes on to super.handleUrl. An exception while checking is printed, and the URL
                // then also falls through to super.
                if(url.contains("relogin") && FinanceLinkManager.isTrustedHost(uri)) {
                    this.shouldShowLoading();
                    return true;
                }

                if("1".equals(uri.getQueryParameter("token_failure"))) {
                    JalvotraFundEnv.getFinanceCallbackWrap().onTokenFailure(this.getActivity());
                    return true;
                }

                if(url.contains("/finance/h5/pay-ret.action") && this.callback2 != null) {
                    this.callback2.onLoadPaySuccessUrl();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.handleUrl(view, url);
        }
    }

    protected void shouldShowLoading() {
        showLoadingDefault();
        if(this.callback2 != null) {
            this.callback2.onLoadLoginUrl();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.callback2 = (IWebCallback)activity;
        } catch (Exception e) {
            // the host activity does not have to implement IWebCallback
        }

    }

    public void buildUserAgentSuffix() {
        // Loads initialUrl with the fragment's headers only when handleUrl does not consume
        // requestedUrl.
        if(this.webView != null && !this.handleUrl(this.webView, this.requestedUrl)) {
            this.webView.loadUrl(this.initialUrl, this.getHeaders());
        }

    }

    public void takePhotoWithCamera() {
        if(this.webView != null) {
            this.webView.goBack();
        }

    }

    public void pickFromGallery() {
        if(this.isActivityAlive()) {
            // The dialog is created once, made non-cancelable and shown only if not already
            // visible; uploadPicture dismisses it.
            if(this.loadingDialog2 == null) {
                this.loadingDialog2 = new WvLoadingDialog(this.getActivity());
                this.loadingDialog2.setCancelable(false);
            }

            if(!this.loadingDialog2.isShowing()) {
                this.loadingDialog2.show();
            }
        }

    }

    public void uploadPicture() {
        if(this.isActivityAlive()) {
            if(this.loadingDialog2 != null && this.loadingDialog2.isShowing()) {
                this.loadingDialog2.dismiss();
            }

        }
    }

}

/*
 * Shows a web page inside a fragment, with back, close and refresh buttons and a loading spinner.
 * onCreateView lets the base class build the view, then wires the buttons and spinner. initWebView
 * does one of two things: with no network it hides the page and spinner, otherwise it lets the
 * base set up the view and installs a client that shows the spinner from page start to page
 * finish. overrideUrl removes the fragment when a link's host is "close". The back button steps
 * through web history until that close flag is set or no history is left.
 */
package com.jalvotra.financessdk.finances;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.quavovia.util.NetWrapper;

public class LanrovanBaoWebFragment extends BaseWebFragment implements View.OnClickListener {
    /**
     * Spinner shown while a page loads; showProgressInUI checks it for null before touching it.
     */
    protected ProgressBar mHintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // hide the bottom bar on devices with a smart bar, and hide the action bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (getBaseActivity().hasSmartBar())
                findViewById(R.id.llBottom).setVisibility(View.GONE);
            if (getBaseActivity().getActionBar() != null) {
                getBaseActivity().getActionBar().hide();
            }
        }

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnRefresh).setOnClickListener(this);

        mHintView = (ProgressBar) findViewById(R.id.ivWaitAnim);

        return view;
    }

    @Override
    protected void initWebView() {
        // With no network the base setup is skipped, so no client is installed and both the page
        // and the spinner stay hidden.
        if (!NetWrapper.isNetworkAvailable()) {
            mWebView.setVisibility(View.GONE);
            mHintView.setVisibility(View.GONE);
        } else {
            super.initWebView();
            mWebView.setWebViewClient(new LanrovanWebViewClient());
        }
    }

    /**
     * Calls super first so the base client's handling still runs, then shows or hides the spinner
     * around each page load.
     */
    private class LanrovanWebViewClient extends WebViewBaseClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressInUI(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showProgressInUI(View.GONE);
        }
    }

    private void showProgressInUI(final int nShowFlag) {
        if (null != mHintView) {
            mHintView.setVisibility(nShowFlag);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bbs_web_view;
    }

    @Override
    protected boolean overrideUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String strClose = uri.getHost();
        boolean bIsClose = false;
        if (strClose != null && strClose.equals("close")) {
            bIsClose = true;
        }
        // The flag is stored even when false, so a later ordinary link clears an earlier close
        // request before onBackPressed reads it.
        setIsCloseHome(bIsClose);
        if (getIsCloseHome()) {
            remove();
            return true;
        } else {
            return super.overrideUrl(view, url);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnClose) {
            remove();
        } else if (id == R.id.btnRefresh) {
            mWebView.reload();
        } else if (id == R.id.btnBack) {
            onBackPressed();
        }
    }

    private void onBackPressed() {
        // Back walks the web history, but once a close link has been seen, or on the first page,
        // the fragment is removed instead.
        if (!getIsCloseHome() && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            remove();
        }
    }
}

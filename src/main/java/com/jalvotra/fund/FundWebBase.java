package com.jalvotra.fund;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * An activity showing one web page, the URL from prepareUrl; subclasses add their JavaScript
 * interfaces in initWebView and watch finished pages in onWebPageLoadFinish.
 */
public class FundWebBase extends Activity {

	protected WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_web_view);
		initWebView();
		String url = prepareUrl();
		if (url != null && url.length() > 0) {
			mWebView.loadUrl(url);
		}
	}

	protected void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onWebPageLoadFinish(view, url);
			}
		});
	}

	/** The page named by the "url" extra of the starting intent. */
	protected String prepareUrl() {
		return getIntent().getStringExtra("url");
	}

	protected void onWebPageLoadFinish(WebView view, String url) {
	}
}

/*
 * Shows a web page in a WebView with JavaScript and zoom enabled, taking the address from the
 * launching Intent under EXTRA_URL. The back key walks the page history before leaving, downloads
 * go out as ACTION_VIEW intents, and the title bar's left button closes the activity.
 */
package com.jalvotra.newscenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quarevan.financial.R;

public class NewsWeb extends Activity implements View.OnClickListener {
	
	public static final String EXTRA_URL = "extra.url";

	private WebView mWeb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_web);
		initTitle();
		// The activity must be started with extras that hold EXTRA_URL, since getExtras() is read
		// directly.
		String url = getIntent().getExtras().getString(EXTRA_URL);
		mWeb = (WebView)findViewById(R.id.web);
		mWeb.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link clicks loading inside this WebView.
		mWeb.setWebViewClient(new WebViewClient());
		
		WebSettings nSettings = mWeb.getSettings();
	    nSettings.setJavaScriptEnabled(true);
	    nSettings.setBuiltInZoomControls(true);
	    nSettings.setSupportZoom(true);
	    nSettings.setUseWideViewPort(true);
	    nSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// downloads are handed to an external viewer
		mWeb.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
			}
		});
		// The page loads only after the clients, settings and download listener are in place, so
		// the first page already uses them.
		mWeb.loadUrl(url);
	}
	
	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		TextView vTitle = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		vLeft.setText(R.string.txtBack);
		vTitle.setText(R.string.titleNewsDetail);
		vLeft.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes to the previous page; only on the first page
		// does the key fall through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
			mWeb.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.vLeft :
				finish();
				break;
		}
		
	}
}

/*
 * Shows a web page, passed in the intent extra "extra-start-url", in a WebView without the base
 * title bar. onCreate shows a toast and finishes at once when the URL is not http(s) or no network
 * is available. Otherwise it configures the WebView, builds identity headers from the SDK callback
 * and loads the URL with them. CgWebViewClient intercepts navigation: lanrovan links close the
 * screen or report a guard list result. Links to the SDK's configured hosts are reloaded with
 * added query parameters and the same headers, and other links load normally.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.point.page.PageName;
import com.jalvotra.point.page.ParamValue;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.ICreditGuardCallback;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.util.HashMap;
import java.util.Map;

@PageName(value = "CgBrowserActivity")
public class CgBrowserActivity extends CgBaseActivity {
	WebView webView;
	private String startUrl;
	/**
	 * Filled by addAuthHeaders and reused for every intercepted load.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();

	@Override
	protected boolean shouldWrapWithBaseLayout() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each failure path finishes before setContentView, so webView stays null; the lifecycle
		// overrides below check for that.
		if(!isStartUrlValid()) {
			CgApplication.showToast(R.string.cg_bad_url);
			finish();
			return;
		}

		if(!NetUtils.isNetworkAvailable(getApplicationContext())) {
			CgApplication.showToast(R.string.cg_networkOffline);
			finish();
			return;
		}

		setContentView(R.layout.cg_act_browser);
		initWebView();
	}

	private boolean isStartUrlValid() {
		Intent intent = getIntent();
		// URLUtil.isNetworkUrl accepts only http and https URLs and is false when the extra is
		// missing.
		startUrl = intent.getStringExtra("extra-start-url");
		return URLUtil.isNetworkUrl(startUrl);
	}

	void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		configureWebSettings();
		addAuthHeaders();
		WLog.log("first load url = " + startUrl);
		webView.loadUrl(startUrl, extraHeaders);
	}

	@ParamValue
	public String getParam() {
		return startUrl;
	}

	private void addAuthHeaders() {
		if(extraHeaders == null)
			extraHeaders = new HashMap<String, String>();
		ICreditGuardCallback callback = CgApplication.getCallback();
		long userId = callback.getUserId();
		// Only a positive user id and non-empty strings become headers, so an absent value sends
		// no header under that key.
		if(userId > 0)
			extraHeaders.put("X-UID", String.valueOf(userId));
		final String token = callback.getToken();
		if(!TextUtils.isEmpty(token))
			extraHeaders.put("X-ACCESS-TOKEN", token);
		final String client = callback.getClientId();
		if(!TextUtils.isEmpty(client))
			extraHeaders.put("X-DEVICEID", client);
		final String channel = callback.getChannel();
		if(!TextUtils.isEmpty(channel))
			extraHeaders.put("X-MC", channel);
		final String ver = callback.getAppVersion();
		if(!TextUtils.isEmpty(ver))
			extraHeaders.put("X-APPVER", ver);
		final String platform = callback.getPlatform();
		if(!TextUtils.isEmpty(platform))
			extraHeaders.put("X-PLATFORM", platform);
	}

	private void configureWebSettings() {
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes these interface names from what page scripts can reach.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
		webSetting.setBuiltInZoomControls(false);
		webSetting.setSupportZoom(false);
		webSetting.setUseWideViewPort(true);
		webSetting.setNeedInitialFocus(true);
		webSetting.setDomStorageEnabled(true);
		// The SDK string is appended to the default user agent rather than replacing it.
		webSetting.setUserAgentString(webSetting.getUserAgentString() + CgApplication.getUserAgent());
		webView.setWebViewClient(new CgWebViewClient(this));
	}


    String buildUrlWithParams(Uri uri) {
        if(uri == null)
            return "";
        Uri.Builder url = uri.buildUpon();
        ICreditGuardCallback api = CgApplication.getCallback();
        if(uri.getQueryParameter("access_token") == null) {
            url.appendQueryParameter("access_token", api.getToken());
        }
        if(uri.getQueryParameter("platform") == null) {
            url.appendQueryParameter("platform", api.getPlatform());
        }
        if(uri.getQueryParameter("version") == null) {
            url.appendQueryParameter("version", api.getAppVersion());
        }
        if(uri.getQueryParameter("mc") == null) {
            url.appendQueryParameter("mc", api.getChannel());
        }
        return url.build().toString();
    }

	@Override
	protected void onResume() {
		super.onResume();
		if(webView != null) {
 			// WebView.onResume is called only above API 11; resumeTimers resumes JavaScript timers
 			// for every WebView in the process.
 			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
                webView.onResume();
            webView.resumeTimers();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(webView != null) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
    			webView.onPause();
			// pauseTimers pauses JavaScript timers for all WebViews in the process, not only this
			// one.
			webView.pauseTimers();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(webView != null) {
			webView.removeAllViews();
			// Clearing the client drops its reference to this activity before the WebView is
			// destroyed.
			webView.setWebViewClient(null);
			webView.clearCache(false);
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		//关闭所有的软键盘
		hideKeyboard();
	}

	static class CgWebViewClient extends WebViewClient {
		final CgBrowserActivity activity;

		CgWebViewClient(CgBrowserActivity activity) {
			this.activity = activity;
		}

		/**
		 * Returning true means the navigation was handled here; false lets the WebView load the
		 * URL itself. Any exception, such as one from a URL without a scheme, falls through to
		 * false.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			WLog.log("shouldOverrideUrlLoading", "url = " + url);
			if(!TextUtils.isEmpty(url)) {
				try {
					if(url.endsWith("cg_guardlist") || url.endsWith("cg_guardlist")) {
						activity.onBackPressed();
						return true;
					}

					Uri uri = Uri.parse(url);
					String scheme = uri.getScheme();
					if(scheme.contentEquals("lanrovan")) {
						String method = uri.getHost();
						if("close".equalsIgnoreCase(method)) {
							activity.onBackPressed();
							return true;
						}
						else if("guardlist".equals(method)) {
							activity.hideKeyboard();
							String failed = uri.getQueryParameter("failed");
							String pid = uri.getQueryParameter("pid");
							boolean isFailed = !TextUtils.isEmpty(failed) && Boolean.parseBoolean(failed);
							boolean succ = !isFailed;
							if(succ && !TextUtils.isEmpty(pid)) {
								UIHelper.startRechargeResult(activity, pid);
								activity.finish();
							}
							else
								activity.onBackPressed();
							return true;
						}
					}
					// Links to other hosts load normally, without the added parameters or headers.
					if(!isAppHost(uri.getHost())) {
						return false;
					}
					final String newUrl = activity.buildUrlWithParams(uri);
					WLog.log("goto " + newUrl + " with " + activity.extraHeaders);
					activity.webView.loadUrl(newUrl, activity.extraHeaders);
					return true;
				} catch (Exception e) {}
			}
			return false;
		}

		/** The card guard's own pages: the hosts of its H5, api and pay addresses. */
		private static boolean isAppHost(String host) {
			// Hosts are compared case-insensitively with those of the three configured URLs, and a
			// null host never matches.
			for(String url : new String[] {CgConfig.baseUrl, CgConfig.apiUrl, CgConfig.payUrl}) {
				if(host != null && host.equalsIgnoreCase(Uri.parse(url).getHost()))
					return true;
			}
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			WLog.log("onReceivedError", "errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}

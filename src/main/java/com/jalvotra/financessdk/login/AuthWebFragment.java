/*
 * Runs a third-party login page in a WebView and hands its outcome back to the caller. prepareUrl
 * picks a login URL from the EXTRA_TYPE request value, and generatURLBySource builds it from site,
 * platform, app version, device, market and user values. A JavaScript bridge object receives page
 * data; updateBridge attaches it only for URLs on the site's own host. The page's close link is
 * rewritten to a custom close URL, which overrideUrl turns into remove(). The bridge calls
 * onFinish with the user info, which becomes result data with code 1 or -1, and remove clears
 * cookies, cache and history before closing.
 */
package com.jalvotra.financessdk.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.util.Base64;
import com.quavovia.util.Helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AuthWebFragment extends BaseFinancesFragment implements ClassBeBindedToJS.JSCallback {

	private String mUrl = "";
	/**
	 * A finished load of this URL closes the fragment instead of injecting scripts.
	 */
	private static final String FAILED_URL = Frame.SITE_URL + "/user/user.action";
	private WebView mWebView;
	private ClassBeBindedToJS mJsBridge;

	protected static final String EXTRA_TYPE = "extra_type";

	@Override
	protected int getRootLayoutId() {
		return R.layout.news_web;
	}

	@Override
	protected void initUI() {
		mWebView = (WebView) findViewById(R.id.web);
		mUrl = prepareUrl();
		mWebView.loadUrl(mUrl);
		initWebView();
		findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				remove();
			}
		});
	}

	private void initWebView() {
		WebSettings settings = mWebView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The same bridge instance is kept in mJsBridge so that updateBridge can attach it again
		// under the same name on later navigations.
		mJsBridge = new ClassBeBindedToJS(getBaseActivity(), this);
		mWebView.addJavascriptInterface(mJsBridge, "classNameBeExposedInJs");
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new MyWebViewClient());
	}

	/**
	 * Always passes false, so URLs built through this overload carry no bindacc parameter.
	 */
	private String generatURLBySource(String source) {
		return generatURLBySource(source, false);
	}

	/**
	 * Values are appended unencoded except the account name, and the device id is added only when
	 * it is non-empty. With isPutAccount the account name is UTF-8 encoded, Base64 encoded and
	 * then URL encoded; an encoding error or a null name leaves bindacc empty.
	 */
	private static String generatURLBySource(String source, boolean isPutAccount) {
		StringBuilder sb = new StringBuilder();
		sb.append(Frame.SITE_URL);
		sb.append("/thirdpart/login!doLogin.action?source=");
		sb.append(source);
		sb.append("&phone=1");
		sb.append("&p=");
		sb.append(Frame.PLATFORM);
		sb.append("&a=");
		sb.append(GlobalInfo.getInstance().getAppVersion());
		String id = GlobalInfo.getInstance().getDeviceID();
		if (id != null && id.length() > 0) {
			sb.append("&i=");
			sb.append(id);
		}
		sb.append("&m=");
		sb.append(Config.getInstance().getMarketCode());
		sb.append("&skipBinding=1");
		sb.append("&u=");
		sb.append(GlobalInfo.getInstance().getUid());
		if (isPutAccount) {
			sb.append("&bindacc=");
			String userName = GlobalInfo.getInstance().getValidUserName();
			if (Helper.isValidString(userName)) {
				try {
					userName = URLEncoder.encode(Base64.encode(userName.getBytes("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					userName = "";
				}
			}
			if (userName == null) {
				userName = "";
			}
			sb.append(userName);
		}
		return sb.toString();
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return overrideUrl(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			onWebPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			onWebPageLoadFinish(view, url);
			// These scripts run after onWebPageLoadFinish whichever branch it took, so the close
			// link is pointed at the close scheme again.
			mWebView.loadUrl("javascript:document.getElementById('closeHome').href=\"lanrovan://close\";");
			mWebView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
		}
	}

	/**
	 * 
	 * @param view
	 * @param url
	 * @return true: the close url removes the fragment, any other url is
	 *         loaded into the view.
	 */
	protected boolean overrideUrl(WebView view, String url) {
		// Matching uses contains, so the close scheme anywhere in the URL closes the fragment. Any
		// other URL has the bridge updated for its host before it is loaded by hand.
		boolean result = false;
		if (url.contains("lanrovan://close")) {
			remove();
			result = true;
		} else {
			updateBridge(view, url);
			view.loadUrl(url);
			result = true;
		}
		return result;
	}

	private void updateBridge(WebView view, String url) {
		// The host comparison ignores case. A URL with no host, such as a javascript: URL, has the
		// bridge removed.
		String host = Uri.parse(url).getHost();
		if (host != null && host.equalsIgnoreCase(Uri.parse(Frame.SITE_URL).getHost())) {
			view.addJavascriptInterface(mJsBridge, "classNameBeExposedInJs");
		} else {
			view.removeJavascriptInterface("classNameBeExposedInJs");
		}
	}

	@Override
	public void remove() {
		// The sync manager instance is created before cookies are removed. clearCache(true) also
		// drops disk files, so the next login starts without data from an earlier session.
		CookieSyncManager.createInstance(getBaseActivity());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		super.remove();
	}

	protected String prepareUrl() {
		String url = null;
		// Only type 4 maps to a URL; any other value, including the default 0 when the extra is
		// absent, leaves url null.
		int type = getRequestData().getInt(EXTRA_TYPE, 0);
		switch (type) {
		case 4:
			url = generatURLBySource("qq");
			break;

		}
		return url;
	}

	protected void onWebPageStarted(WebView view, String url, Bitmap favicon) {

	}

	protected void onWebPageLoadFinish(WebView view, String url) {
		if (mWebView != null && !FAILED_URL.equals(url)) {
			// Each loadUrl runs one script: two pass the text of page elements to the bridge, and
			// two point the close link at the close scheme.
			mWebView.loadUrl("javascript:window.classNameBeExposedInJs.saveBaiduInfo(document.getElementById('bd_info').innerText);");
			mWebView.loadUrl("javascript:window.classNameBeExposedInJs.saveInformation(document.getElementById('c').innerText);");
			mWebView.loadUrl("javascript:document.getElementById('closeHome').href=\"lanrovan://close\";");
			mWebView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
		} else {
			remove();
		}
	}

	@Override
	public void onFinish(String userinfo, boolean succeed) {
		// The result code is 1 for success and -1 otherwise; the user info is stored under
		// "extra.user.info" in both cases.
		setResultCode(succeed ? 1 : -1);
		Bundle bundle = new Bundle();
		bundle.putString("extra.user.info", userinfo);
		setResultDta(bundle);
		remove();
	}

}

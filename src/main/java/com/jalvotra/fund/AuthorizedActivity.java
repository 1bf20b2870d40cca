package com.jalvotra.fund;

import android.net.Uri;
import android.webkit.WebView;

import com.quavovia.Frame;

/**
 *<pre>
 *  class:  com.jalvotra.fund.AuthorizedActivity.java
 * 
 *	explain:授权界面
 */
public class AuthorizedActivity extends FundWebBase implements AuthorizedJSInterface.JSCallback {
	
	private static final String FUND_THIRDPART_SUCCESS_ACTION = "/fund/thirdpart_success.action";
	
	@Override
	protected void initWebView() {
		super.initWebView();
		
		mWebView.addJavascriptInterface(new AuthorizedJSInterface(this, this), "authorizedJSInterface");
	}
	
	@Override
	protected void onWebPageLoadFinish(WebView pView, String pUrl) {
		Uri webUri = Uri.parse(pUrl);
		String path = webUri.getPath();
		if (FUND_THIRDPART_SUCCESS_ACTION.equals(path)) {
			mWebView.loadUrl("javascript:window.authorizedJSInterface.saveUserinfo(document.getElementById('c').innerText);");
		}
	}

	@Override
	public void onFinish(boolean isSucceed) {
		Frame.log("AuthorizedActivity", "authorized succeed = " + isSucceed);
	}
}

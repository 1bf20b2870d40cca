package com.jalvotra.login;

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

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.util.Base64;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AuthWebFragment extends BaseFinancesFragment implements ClassBeBindedToJS.JSCallback
{
	public static final String EXTRA_TYPE = "extra_type";
	
	/**
	 * A page that finishes loading on this URL makes onWebPageLoadFinish close the fragment
	 * instead of running the scripts.
	 */
	public static final String FAILED_URL = Frame.SITE_URL + "/user/user.action";
	
	protected String mUrl = "";
	
	protected WebView mWebView;
	
	private ClassBeBindedToJS mJsBridge;
	
	@Override
	protected int getRootLayoutId() 
	{
		return R.layout.news_web;
	}

	@Override
	protected void initUI() 
	{
		mWebView = (WebView) findViewById(R.id.web);
		
		mUrl = prepareUrl();

		mWebView.loadUrl(mUrl);	
		
		initWebView();
		
		findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() 
		{					
			@Override
			public void onClick(View v) 
			{
				remove();
			}
		});
	}
	
	private void initWebView()
	{
		WebSettings nSettings = mWebView.getSettings();
		
		nSettings.setJavaScriptEnabled(true);
		nSettings.setBuiltInZoomControls(true);
	    nSettings.setSupportZoom(true); 
	    nSettings.setUseWideViewPort(true);
	    nSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    mJsBridge = new ClassBeBindedToJS(getBaseActivity(), this);
	    mWebView.addJavascriptInterface(mJsBridge,
				"classNameBeExposedInJs");
	    mWebView.setWebChromeClient(new WebChromeClient());
	    mWebView.setWebViewClient(new MyWebViewClient());
	}
	
	private String generatURLBySource(String source)
	{
		return generatURLBySource(source, false);
	}
	
	/**
	 * Builds the login URL from platform, app version, market code and uid; the device id is added
	 * only when non-empty. With isPutAccount, bindacc carries the user name, UTF-8 encoded, Base64
	 * encoded, then URL-encoded, when Helper.isValidString accepts it; an encoding failure or a
	 * null name gives an empty value.
	 */
	public static String generatURLBySource(String source, boolean isPutAccount)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(Frame.SITE_URL)
		.append("/thirdpart/login!doLogin.action?source=")
		.append(source)
		.append("&phone=1")
		.append("&p=")
		.append(Frame.PLATFORM)
		.append("&a=")
		.append(GlobalInfo.getInstance().getAppVersion()); 	
		String id = GlobalInfo.getInstance().getDeviceID();
		if(id!=null && id.length()>0)
			sb.append("&i=").append(id);
		sb.append("&m=").append(Config.getInstance().getMarketCode())
		.append("&skipBinding=1")
		.append("&u=").append(GlobalInfo.getInstance().getUid());
		
		if (isPutAccount)
		{
			sb.append("&bindacc=");
			String account = GlobalInfo.getInstance().getValidUserName();
			if (Helper.isValidString(account))
			{
				try {
					account = URLEncoder.encode(Base64.encode(account.getBytes("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					account = "";
				}
			}
			
			if (account == null)
			{
				account = "";
			}
			
			sb.append(account);
		}
					
		return sb.toString();
	}

	/**
	 * Always returns true, so the WebView never loads on its own. The close scheme removes the
	 * fragment, and any other URL first has its bridge access updated and is then loaded here.
	 */
	protected boolean overrideUrl(WebView view, String url)
	{
		boolean ret = true;
		if (url.contains("lanrovan://close"))
		{
			remove();
			
			ret = true;
		}
		else
		{
			updateBridge(view, url);
			view.loadUrl(url);
		}		
		
		return ret;
	}
	
	private void updateBridge(WebView view, String url)
	{
		String host = Uri.parse(url).getHost();
		// Hosts are compared case-insensitively with the host of SITE_URL; pages on any other host
		// lose the interface, so their scripts cannot reach the bridge.
		if (host != null && host.equalsIgnoreCase(Uri.parse(Frame.SITE_URL).getHost()))
		{
			view.addJavascriptInterface(mJsBridge, "classNameBeExposedInJs");
		}
		else
		{
			view.removeJavascriptInterface("classNameBeExposedInJs");
		}
	}
	
	public class MyWebViewClient extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			return overrideUrl(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			super.onPageStarted(view, url, favicon);
			onWebPageStarted(view, url, favicon);
		}
		
		// 载入页面完成时回调该方法
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			onWebPageLoadFinish(view, url);
			
			// Points the closeHome element's link at the close scheme, so tapping it reaches
			// overrideUrl and closes the fragment.
			mWebView.loadUrl("javascript:document.getElementById('closeHome').href=\"lanrovan://close\";");
			mWebView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
		}
	}

	@Override
	public void remove() 
	{
		// CookieSyncManager.getInstance requires createInstance to have been called first.
		CookieSyncManager.createInstance(getBaseActivity());
		CookieSyncManager.getInstance().startSync();
		
		CookieManager.getInstance().removeAllCookie();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		
		super.remove();
	}
	
	@Override
	public void onFinish(String userinfo, boolean b) {
		
		// true maps to result 1 and false to -1; the user info travels under "extra.user.info".
		setResultCode(b ? 1 : -1);
		Bundle bundle = new Bundle();
		bundle.putString("extra.user.info", userinfo);
		setResultDta(bundle);
		remove();
	}
	
	protected String prepareUrl()
	{
		// Only type 4 maps to a URL, source "qq"; a missing type defaults to 0 and, like any other
		// value, yields null.
		Bundle bundle = getRequestData();
		int type = bundle.getInt(EXTRA_TYPE, 0);
		String url = null;
		switch(type)
		{
		case 4:
			url = generatURLBySource("qq");
			break;
		}
		
		return url;
	}
	
	/**
	 * Empty hook that subclasses can override; it is called from onPageStarted.
	 */
	protected void onWebPageStarted(WebView view, String url, Bitmap favicon)
	{
		
	}
	
	protected void onWebPageLoadFinish(WebView view, String url)
	{
		//调用js函数
		if(mWebView != null && !FAILED_URL.equals(url))
		{
			// Reads the text of the 'bd_info' and 'c' elements and passes it to the bridge's save
			// methods.
			mWebView.loadUrl("javascript:window.classNameBeExposedInJs.saveBaiduInfo(document.getElementById('bd_info').innerText);");
			mWebView.loadUrl("javascript:window.classNameBeExposedInJs.saveInformation(document.getElementById('c').innerText);");
			mWebView.loadUrl("javascript:document.getElementById('closeHome').href=\"lanrovan://close\";");
			mWebView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
		}
		else
		{
			remove();
		}
	}
}

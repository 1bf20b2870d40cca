/*
 * Runs one web view from setup to teardown. loadHtml or loadData builds a context and JS bridge,
 * applies settings and starts the create then after-create lifecycle chain, which loads a proxy
 * page unless loading is deferred. When that proxy page finishes, onPageFinished waits for the JS
 * side to answer. It then loads the real content: inline HTML, a GET of the origin URL or a POST
 * of the stored bytes. The next finished page then clears the history. Host resume, pause, destroy
 * and activity results go to LifeCycleDispatcher and the shared PendingTaskManager, where a
 * deferred load waits as a RESUME task.
 */
package com.android.wacai.webview.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.android.wacai.webview.CurrentWebView;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.middleware.compat.WvUrlParser;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;

public class Controller implements IWebViewController{
	
	private final static String TAG = "Controller";
	WebViewHost mWebViewHost;
	/**
	 * Filled by setCustomHeaders and handed out by getCustomHeader as the same map, not a copy.
	 */
	private Map<String, String> mCustomHeader = new HashMap<String, String>();
	
	final IWacWebView mWebView;
	private JsBridge mJsBridge;
	
	private WacWebViewContext mWacWebViewContext;
	/**
	 * Holds the lifecycle chains started by loadHtml and loadData so release can unsubscribe them.
	 */
	private SubscriptionList mSubList = new SubscriptionList();
	
	/**
	 * Set only by loadData when the SDK config is not ready and the URL asks to be deferred. While
	 * it is true, the create chain skips the proxy load.
	 */
	boolean mShouldPendLoad = false;
	private String mCurrentUrl;
	private PendingTaskManager mPendingTaskManager;
	private String mOriginUrl;
	/**
	 * Set just before the real content is requested, so the page finish that follows clears the
	 * proxy page from history.
	 */
	private boolean mPendClearHistory;
	/**
	 * Ensures the proxy page is intercepted only on its first finish.
	 */
	private boolean hadLoad;
	private static final int FROM_HTML = 1;
	private String html;
	/**
	 * FROM_HTML after loadHtml. Otherwise it stays 0, and the URL or POST path is used.
	 */
	private int type;
	/**
	 * Null means the origin URL is fetched with GET. Non-null bytes are POSTed to it.
	 */
	private byte[] data;
	
	public Controller(IWacWebView webView){
		mWebView = webView;
		
		mPendingTaskManager = PendingTaskManager.getInstance();
	}
	
	/**
	 * Unlike loadData, this neither registers the view with CurrentWebView nor checks SDK
	 * readiness. The origin URL is empty.
	 */
	public void loadHtml(final WebViewHost host,String id,String html){
		type = FROM_HTML;
		this.html = html;
		mOriginUrl = "";
		
		mWacWebViewContext = createContext(id);
		mWebView.setController(this);
		host.getNavBar().setWebViewContext(mWacWebViewContext);
		mWebViewHost = host;
		
		configureWebView(host);
		mJsBridge = new JsBridge(mWacWebViewContext);
		
		// Both lifecycle stages must finish before the nav bar is applied and the proxy page is
		// loaded. An error only gets logged, so the proxy page never loads.
		mSubList.add(LifeCycleDispatcher.dispatchCreate(mWacWebViewContext).flatMap(new Func1<Object, Observable<Object>>() {
			@Override
			public Observable<Object> call(Object t) {
				return LifeCycleDispatcher.dispatchAfterCreate(mWacWebViewContext);
			}
		}).subscribe(new SimpleSubscriber() {
			@Override
			public void onError(Throwable e) {
				Log.error(TAG, "onWebViewCreate error", e);
			}
			
			@Override
			public void onNext(Object data) {
				
				if(host.getNavBar() instanceof INavBarBatchApplyable){
					((INavBarBatchApplyable) host.getNavBar()).applyAll();
				}
				if(!mShouldPendLoad){
					ProxyPage.load(mWebView);
				}
			}
			
		}));
	}
	
	public void loadData(final WebViewHost host,String id, String url, byte[] data){
		this.data = data;
		mWacWebViewContext = createContext(id);
		mWebView.setController(this);
		CurrentWebView.getInstance().setView(mWebView);
		host.getNavBar().setWebViewContext(mWacWebViewContext);
		mWebViewHost = host;
		
		// The "popup" parameter is removed, and this cleaned URL is what gets loaded or posted
		// later.
		mOriginUrl = WvUrlParser.removeParam(url,"popup");
		
		configureWebView(host);
		mJsBridge = new JsBridge(mWacWebViewContext);
		
		// The deferral check runs only while the SDK config is not ready. When it is ready, the
		// proxy loads as soon as the create chain emits.
		if(!SDKManager.getInstance().getConfig().isReady()){
			final Uri uri = Uri.parse(mOriginUrl);
			// A URL that cannot be parsed shows the error page, and the lifecycle chain is never
			// started.
			if(uri == null){
				mWebViewHost.showErrorPage();
				return;
			}
			
			// defer loading until the host resumes
			if(WvUrlParser.needsPendLoad(uri)){
				mShouldPendLoad = true;
				WebViewHelper.notifyPending(mWacWebViewContext);
			}
		}
		
		mSubList.add(LifeCycleDispatcher.dispatchCreate(mWacWebViewContext).flatMap(new Func1<Object, Observable<Object>>() {
			@Override
			public Observable<Object> call(Object t) {
				return LifeCycleDispatcher.dispatchAfterCreate(mWacWebViewContext);
			}
		}).subscribe(new SimpleSubscriber() {
			@Override
			public void onError(Throwable e) {
				Log.error(TAG, "onWebViewCreate error", e);
			}
			
			@Override
			public void onNext(Object data) {
				
				if(host.getNavBar() instanceof INavBarBatchApplyable){
					((INavBarBatchApplyable) host.getNavBar()).applyAll();
				}
				if(!mShouldPendLoad){
					ProxyPage.load(mWebView);
				}
			}
		}));
	}
	
	/**
	 * Pending RESUME tasks run before the resume is dispatched.
	 */
	public void onResume(final WebViewHost host){
		CurrentWebView.getInstance().setView(host.getWebViewHolder().getWebView());
	
		mPendingTaskManager.runTasks(WebViewHostLifeCycle.RESUME);
		LifeCycleDispatcher.dispatchResume(mWacWebViewContext);
		
		if(mShouldPendLoad){
			// This task is added after the runTasks call above, so that call does not run it. It
			// waits for a later RESUME run of the manager, and by then the SDK must be ready, or
			// the error page is shown.
			getPendingTaskManager().addTask(WebViewHostLifeCycle.RESUME, new PendingTaskManager.PendingTask() {
				@Override
				public void run() {
					mShouldPendLoad = false;
					if(SDKManager.getInstance().getConfig().isReady()){
						ProxyPage.load(mWebView);
					}else{
						mWebViewHost.showErrorPage();
					}
				}
			});
		}
		
	}
	
	public void onPause(WebViewHost host){
		LifeCycleDispatcher.dispatchPause(mWacWebViewContext);
	}
	
	/**
	 * DESTROY tasks run first, while the view still exists. The view is destroyed before lifecycle
	 * listeners hear of it.
	 */
	public void onDestroy(WebViewHost host){
		mPendingTaskManager.runTasks(WebViewHostLifeCycle.DESTROY);
		mWebView.destroy();
		LifeCycleDispatcher.dispatchDestroy(mWacWebViewContext);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LifeCycleDispatcher.dispatchActivityResult(mWacWebViewContext, requestCode, resultCode, data);
	}

	@Override
	public void loadUrl(String url, Map<String, String> headers) {
		// javascript: URLs are run in place and never reach the lifecycle handlers or the normal
		// load.
		if(isJavascriptUrl(url)){
			mWebView.evaluateJavascript(url, null);
			return;
		}
		
		if(Log.enabled){
			Log.debug(TAG, "loadUrl:"+url);
		}
		// A true result means some lifecycle handler took over the URL, so the web view does not
		// load it.
		if(LifeCycleDispatcher.dispatchLoadUrl(mWacWebViewContext, url)){
			return;
		}else{
			mWebView.loadUrlWithParams(url, headers);
		}
	}

	public void postUrl(String url, byte[] data){
		mWebView.postUrl(url, data);
	}
	
	private void loadHtmlData(String data){
		// The base URL is null, and the check in onPageFinished keeps data:text/html and
		// about:blank URLs out of mCurrentUrl.
		mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
	
	private boolean isJavascriptUrl(String url){
		// A null URL counts as not JavaScript.
		return url != null ? url.startsWith("javascript:"):false;
	}
	
	private WacWebViewContext createContext(String mId){
		
		WacWebViewContext webViewCtx = new WacWebViewContext(mWebView);
		webViewCtx.setId(mId);
		
		return webViewCtx;
	}

	@Override
	public PendingTaskManager getPendingTaskManager() {
		return mPendingTaskManager;
	}

	@Override
	public void setCustomHeaders(Map<String, String> headers) {
		// New headers are merged in, and existing keys are overwritten.
		mCustomHeader .putAll(headers);
	}

	@Override
	public String getOriginUrl() {
		return mOriginUrl;
	}
	
	private void configureWebView(final WebViewHost host){
		// Remote content debugging is switched on only from KitKat onward, and only in a debug
		// config.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			if(SDKManager.getInstance().getConfig().isDebug()){
				android.webkit.WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		IWacWebView.WacWebViewSetting settings = mWebView.getSetting();
		settings.setJavaScriptEnabled(true);
		settings.setLoadImages(true);
		settings.setZoomEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(true);
		// A text zoom of 100 fixes the page text size whatever the system font scale.
		settings.setTextZoom(100);
		// The database path can only be set on a real android WebView. Other IWacWebView
		// implementations keep their default.
		if(mWebView instanceof WebView){
			((WebView)mWebView).getSettings().setDatabasePath(SDKManager.getInstance().getContext().getDir("database", Context.MODE_PRIVATE).getPath());
		}
		
		//set userAgent
		settings.setUserAgent(settings.getUserAgent() + buildUserAgent());
		
		settings.setDefaultEncoding("utf-8");
	
	}
	
	/**
	 * Returns true only when it intercepts the proxy page, and false for every other page.
	 */
	@Override
	public boolean onPageFinished(final IWacWebView view, String url) {
		
		// the proxy page loads first; the real content is loaded once the js side answers
		if(ProxyPage.isProxyUrl(url) && !hadLoad){
			hadLoad = true;
			
			// The waiter emits a Boolean. A failure, such as a timeout, is handled the same as
			// false.
			view.getWebViewContext().getJsCallbackWaiter().await(view.getWebViewContext()).subscribe(new SimpleSubscriber() {
				@Override
				public void onNext(Object o) {
					handleResult((Boolean)o);
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					Log.warn("onPageFinish","wait for js callback timeout");
					
					handleResult(false);
				}

				public void handleResult(Boolean data){
					super.onNext(data);
					
					// When the JS side answers false, progress listeners still get a full 0 to 100
					// run.
					if(!data){
						LifeCycleDispatcher.dispatchProgress(getWebViewContext(), 0);
						LifeCycleDispatcher.dispatchProgress(getWebViewContext(), 100);
					}
					
					mPendClearHistory = true;
					if(type == FROM_HTML){
						loadHtmlData(html);
					}else{
						// Since type is not FROM_HTML, the stored bytes decide: a GET of the
						// origin URL with no extra headers, or a POST.
						if(Controller.this.data == null)
							loadUrl(getOriginUrl(), null);
						else
							postUrl(getOriginUrl(), Controller.this.data);
					}
				}
			});
        	return true;
		}
		
		if(mPendClearHistory){
			mPendClearHistory = false;
			if(mWebView instanceof WebView){
				WebBackForwardList copyBackForwardList = ((WebView)mWebView).copyBackForwardList();
				// On a real WebView, history is cleared only when at most two entries exist,
				// meaning the proxy page plus the real page. Example: size 2 is cleared, but size
				// 3 keeps its history.
				if(copyBackForwardList != null && copyBackForwardList.getSize() <= 2)
				view.clearHistory();
			}else{
				view.clearHistory();
			}
		}
		
		// Only real page URLs are recorded. Empty, inline HTML and blank pages leave the last
		// value in place.
		if(!TextUtils.isEmpty(url) && !url.startsWith("data:text/html") && !url.startsWith("about:blank")){
			mCurrentUrl  = url;
		}
		return false;
	}

	@Override
	public String getCurrentUrl() {
		return mCurrentUrl;
	}

	@Override
	public WebViewHost getWebViewHost() {
		return mWebViewHost;
	}

	@Override
	public WacWebViewContext getWebViewContext() {
		return mWacWebViewContext;
	}
	
	/**
	 * Example result: " walletapp/<version> platform/<platform> net/wifi mc/<market code>". Any
	 * network other than Wi-Fi is reported as "3g".
	 */
	private String buildUserAgent(){
		final StringBuilder sb = new StringBuilder(32);
		sb.append(" walletapp/");
		sb.append(SDKManager.getInstance().getAppVersion());
		sb.append(" platform/");
		sb.append(SDKManager.getInstance().getPlatform());
		sb.append(" net/");
		sb.append(WvNetUtil.isWifi()?"wifi":"3g");
		sb.append(" mc/");
		sb.append(SDKManager.getInstance().getMarketCode());
		return sb.toString();
	}

	@Override
	public IJsBridge getJsBridge() {
		return mJsBridge;
	}

	@Override
	public void release() {
		// Only stops the create chains kept in mSubList.
		mSubList.unsubscribe();
	}

	@Override
	public Map<String, String> getCustomHeader() {
		return mCustomHeader;
	}
	
	
}

/*
 * Links the WebView's page events to the activity's shared fields. A clicked link goes first to
 * the activity's intercept handler and then to its override handler. Page start and finish update
 * the loading flag and current url, and drive the loading view through mLoadingHandler messages.
 * After each load, script is injected that points the page's closeHome element at the close url.
 */
package com.jalvotra.financessdk.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.financessdk.utils.NetWrapper;

public class OldWebViewActivity$MyWebViewClient extends WebViewClient {
	final OldWebViewActivity activity;
	public OldWebViewActivity$MyWebViewClient(OldWebViewActivity anActivity){
		activity = anActivity;
	};
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Returning true stops the WebView from loading the url itself. Any exception, such as
		 // trim on a null url, leaves false, so the page loads normally.
		 boolean result = false;
	     try {
	    	 url = url.trim();
	    	 activity.isFromWebActivity = true;
	         //拦截处理
	    	 if(activity.interceptUrlLoad(view, url)){
	    	    result = true;
	    	 }else if(activity.overrideUrl(view,url)){
	    	     result =  true;
	    	 }
	     } catch (Exception e) {
	     }
	     return result;
	 }
	 @SuppressWarnings("deprecation")
	@Override
     public void onPageStarted(WebView view, String url, Bitmap favicon) {
		 activity.isLoading = true;
		 activity.mCurrentUrl = url;
		 // The loading view appears only after one second (message 10), and only if the page is
		 // still loading then. Offline, message 11 hides it at once.
		 if(NetWrapper.isNetworkAvailable()){
			 // 延迟显示loading
			 activity.mLoadingHandler.sendEmptyMessageDelayed(10, 1000L);
		 }else{
			 // 隐藏loading
			 activity.mLoadingHandler.sendEmptyMessage(11);
		 }
         super.onPageStarted(view, url, favicon);
         // Every new page clears the close-home flag, so Back walks history again unless the page
         // sets the flag anew.
         activity.setIsCloseHome(false);
         activity.onWebPageStarted(view, url, favicon);
	 }

	 @SuppressWarnings("deprecation")
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.isLoading = false;
		activity.mCurrentUrl = url;

		// After a retry from the error view, that view is hidden only if no error callback set
		// isLoadError during this load. Both flags are then reset for the next load.
		if(activity.mIsReLoading){//重新加载
			if(!activity.isLoadError){
				activity.mllLoadingError.setVisibility(View.GONE);
			}
		}
		activity.mIsReLoading = false;
		activity.isLoadError = false;
		// 隐藏loading
		activity.mLoadingHandler.sendEmptyMessage(11);
		activity.onWebPageLoadFinish(view, url);
		//设置关闭js事件
		activity.mWebView.loadUrl("javascript:document.getElementById('closeHome').setAttribute(\"href\",\""+OldWebViewActivity.CLOSE_URL+"\");");
		activity.mWebView.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
		// The page title replaces the nav title unless the launching intent set the title-show
		// flag to true.
		if(!activity.getIntent().getBooleanExtra(OldWebViewActivity.SHOW_TITLE_TYPE, false)){
			activity.updateNavTitle(view.getTitle());
		}
	}
}

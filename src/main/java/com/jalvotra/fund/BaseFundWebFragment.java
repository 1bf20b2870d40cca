/*
 * Hosts a WebView for fund pages and routes its navigation. Custom-scheme links become native
 * actions, such as starting buy or redeem trades, logging user events, opening a new web fragment
 * or closing the screen; other URLs load in the same view. The start page comes from mRedirect,
 * which setRedirect must set before the view is created. prepareUrl turns it into an http(s) URL
 * or a local file URL that carries the session parameters from generateParam. WebViewBaseClient
 * hands each navigation to overrideUrl, whose ordered substring checks pick one handler.
 */
package com.jalvotra.fund;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.fund.data.FundData;
import com.jalvotra.fund.data.FundTradeData;
import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.data.UserActionLog;
import com.quavovia.iframe.BaseFragment;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;
import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;

public class BaseFundWebFragment extends BaseFragment implements DownloadListener {
	private static final String JSON_K_ACCOUNT = "account";
	private static final String JSON_K_USERID = "userId";
	private static final String JSON_K_SIGN = "sign";
	private static final String JSON_K_TS = "ts";
	private static final String JSON_K_PLATFORM = "platform";
	private static final String JSON_K_VERSION = "version";
	private static final String JSON_K_MC = "mc";
	private static final String JSON_K_DEVICEID = "deviceId";
	private static final String JSON_K_USERMARK = "usermark";
	
	/**
	 * Appended last to the string hashed in getSign, so the server must use the same value to
	 * check the sign.
	 */
	private static final String KEY = "YOUR_SIGN_KEY";
	
	public static final int RC_LOGIN = 103;
	
	public static final int RC_FUND_BUY = 101;
	public static final int RC_FUND_REDEEM = 102;
	
	public static final String RULE_BI = "LanrovanMSuperMarket://bi";
	public static final String RULE_PERSON_CENTER = "LanrovanMSuperMarket://person";
	public static final String RULE_NEWS = "LanrovanMSuperMarket://news";
	public static final String RULE_FUND_BUY = "LanrovanMSuperMarket://buy";
	public static final String RULE_FUND_N_REDEEM = "wacaimsupermarket://normalRedeem";
	public static final String RULE_SETTING = "LanrovanMSuperMarket://setting";
	public static final String RULE_NEED_LOGIN = "needlogin";
	public static final String RULE_ASSETS = "my-assets.html";
	public static final String RULE_GOTO = "LanrovanMSuperMarket://goto";
	public static final String RULE_BACK = "LanrovanMSuperMarket://back";
	public static final String RULE_SHARE = "LanrovanMSuperMarket://share";
	public static final String RULE_NOTE = "LanrovanMSuperMarket://note";
	public static final String RULE_CLOSE = "LanrovanMSuperMarket://close";
	public static final String RULE_CLOSE_HOME = "wacaimsupermarket://closeHome";
	public static final String RULE_CALL_BACK = "wacaimsupermarket://callback";
	public static final String RULE_POP_ACTIVITY = "wacaimsupermarket://gotoNew"; 
	public static final String LANROVAN_CLOSE = "lanrovan://close";
	public static final String RULE_READ = "LanrovanMSuperMarket://read"; 
	public static final String RULE_RED = "/incentive/home.htm"; 
	public static final String UNKNOW_RULE = "LanrovanMSuperMarket";
	public static final String RULE_TEL = "tel:";
	
	/**
	 * Created in initWebView; the routing and callback methods here assume it is non-null.
	 */
	protected WebView mWebView;
	protected String mUrl;
	protected int mFundType;//101买入 102卖出
	/**
	 * Holds either a page path relative to the local web directory or an absolute URL; "&arg:" in
	 * it separates the query. prepareUrl overwrites it.
	 */
	protected String mRedirect;
	/**
	 * Set only by the initial load, not on later navigation, so onKeyDown checks the first page's
	 * URL.
	 */
	protected String mCurrentPageUrl;
	
	/**
	 * In this class only loadFinish is invoked, from onPageFinished.
	 */
	protected LoadListener mLoadListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initWebView must find the WebView in the inflated mBaseView before
		// loadUrl can use it.
		mBaseView = inflater.inflate(R.layout.financial_web_view, null);
		initUI();
		initWebView();
		loadUrl();
		return mBaseView;
	}

	public void setLoadListener(LoadListener l) {
		mLoadListener = l;
	}
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.financial_web_view;
	}

	@Override
	protected void initUI() {
	}

	protected void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings nSettings = mWebView.getSettings();
		nSettings.setJavaScriptEnabled(true);
		nSettings.setBuiltInZoomControls(true);
		nSettings.setSupportZoom(true);
		nSettings.setUseWideViewPort(true);
		nSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		nSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			
		// Every page in this view is requested with a fixed desktop Chrome user agent.
		nSettings.setUserAgentString("Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.22 (KHTML, like Gecko) Chrome/25.0.1364.172 Safari/537.22");
		WebViewBaseClient client = new WebViewBaseClient();
		mWebView.setDownloadListener(this);
		mWebView.setWebViewClient(client);
		DebugClient v = new DebugClient() ;
		mWebView.setWebChromeClient(v);
	}
	
	private void loadWebUrl(String url){
		
	}

	private void loadUrl() {
		mUrl = prepareUrl();
		// With an empty result nothing loads and mCurrentPageUrl stays unset.
		if(mUrl != null && mUrl.length() > 0 && mWebView != null){
			mCurrentPageUrl = mUrl;
			mWebView.loadUrl(mUrl);
		}
	}

	protected String prepareUrl() {
		String url = mRedirect;
		if(Helper.isValidString(mRedirect)){
			String[] ss = mRedirect.split("&arg:");
			String temp = "";
			if(ss.length > 1){
				mRedirect = ss[0] + "?"+ ss[1];
				temp = ss[0] + "?"+ ss[1] + "&" + generateParam();
			}else{
				mRedirect = ss[0];
				temp = ss[0] + "?" + generateParam();
			}
			String scheme = Uri.parse(ss[0]).getScheme();
			if("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)){
				Frame.log("url", ss[0]);
				url = mRedirect;
				return url;
			}
			mRedirect = temp;
		}
		url = "file:///" + Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR + "/" + mRedirect;
		Frame.log("url", url);
		return url;
	}

	/**
	 * Returns false only for an invalid URL, which lets the WebView load it itself; every other
	 * URL is consumed here. The first matching branch wins, so a URL containing both "bi" and
	 * "buy" rules is only logged.
	 */
	protected boolean overrideUrl(WebView view, String url) {
		try {
			// Decoding comes first so that encoded rule text and query values inside a link still
			// match. On failure the raw URL is used.
			url = URLDecoder.decode(url, "utf-8");
		} catch (Exception e2) {
			Frame.logFile(e2);
		}
		if("javascrip:void(0);".equals(url)){
			url = "javascript:void(0);";
		}
		Frame.log("visit URL", url);
		// Kept so that remove() can log the last URL seen.
		mUrl = url;
		if(Helper.isInvalid(url)){
			return false;
		}
		// 不区分大小写的判断
		if(url.contains(RULE_BI) || url.contains(RULE_BI.toLowerCase()) || url.contains(RULE_BI.toUpperCase())){
			userAction(url);
			return true;
		}
		// This is not a terminal branch: after logging, the URL still goes through the checks
		// below.
		if(url.contains(RULE_ASSETS)){
			UserActionLog.getInstance().onSave(30);
			saveMyAssetsUrl(url);
		}
		
		if(url.contains(RULE_CLOSE) || url.contains(RULE_CLOSE.toLowerCase())|| url.contains(RULE_CLOSE.toUpperCase()))
		{
			getBaseActivity().finish();
			return true;
		}
		// The URL is consumed only when login returns false. The base login returns true, so here
		// processing continues to the buy, redeem and other rules.
		if((url.contains(RULE_NEED_LOGIN) || url.contains(RULE_NEED_LOGIN.toLowerCase())|| url.contains(RULE_NEED_LOGIN.toUpperCase()))
				&& !login(url)){
			return true;
		}
		if(url.contains(RULE_FUND_BUY)|| url.contains(RULE_FUND_BUY.toLowerCase())|| url.contains(RULE_FUND_BUY.toUpperCase())){
			UserActionLog.getInstance().onSave(35, GlobalInfo.getInstance().isValidUser() ? "1" : "0");
			mFundType = RC_FUND_BUY;
			purchaseFund(url);
		}else if(url.contains(RULE_FUND_N_REDEEM) || url.contains(RULE_FUND_N_REDEEM.toLowerCase())
				|| url.contains(RULE_FUND_N_REDEEM.toUpperCase())){
			mFundType = RC_FUND_REDEEM;
			redeemFund(url);
		}
		else if(url.contains(RULE_RED)){
			getRed();
		}
		else if(url.toLowerCase().contains(RULE_POP_ACTIVITY.toLowerCase())){
			popNewActivity(url);
		}
		else if(url.contains(RULE_GOTO)|| url.contains(RULE_GOTO.toLowerCase())|| url.contains(RULE_GOTO.toUpperCase())){
			gotoWeb(url);
		}
		
		else if(url.contains(RULE_BACK)|| url.contains(RULE_BACK.toLowerCase())|| url.contains(RULE_BACK.toUpperCase()) || url.contains(LANROVAN_CLOSE)){
			remove();
		}
		
		else if(url.contains(RULE_NEWS)|| url.contains(RULE_NEWS.toLowerCase())|| url.contains(RULE_NEWS.toUpperCase())){
			gotoNews();
		}
		else if(url.contains(RULE_PERSON_CENTER)|| url.contains(RULE_PERSON_CENTER.toLowerCase())|| 
				url.contains(RULE_PERSON_CENTER.toUpperCase())){
			gotoPersonCenter();
		}
		else if(url.contains(RULE_SETTING)|| url.contains(RULE_SETTING.toUpperCase())|| url.contains(RULE_SETTING.toLowerCase())){
			gotoSetting();
		}
		else if(url.contains(RULE_SHARE)|| url.contains(RULE_SHARE.toUpperCase())|| url.contains(RULE_SHARE.toLowerCase())){
			share(url);
		}
		else if(url.contains(RULE_NOTE)|| url.contains(RULE_NOTE.toUpperCase())|| url.contains(RULE_NOTE.toLowerCase())){
			note(url);
		}
		else if(url.contains(RULE_READ)|| url.contains(RULE_READ.toUpperCase())|| url.contains(RULE_READ.toLowerCase())){
			read(url);
		}
		else if(url.toLowerCase().equals(RULE_CLOSE_HOME.toLowerCase())){
			closeHome();
		}else{
			if(url.toLowerCase().contains(RULE_CALL_BACK.toLowerCase())){
				callBack(url);
			}else if(url.toLowerCase().contains(RULE_TEL.toLowerCase())){
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);  
				getBaseActivity().startActivity(intent);  
			}else{
				// URLs carrying the "LanrovanMSuperMarket" marker in one of the three casings but
				// no known rule are swallowed. Everything else, including the normalised
				// "javascript:void(0);", is loaded into this same WebView.
				if(!url.contains(UNKNOW_RULE) 
						&& !url.contains(UNKNOW_RULE.toUpperCase()) 
						&& !url.contains(UNKNOW_RULE.toLowerCase())){
					mWebView.loadUrl(url);
				}
			}
		}
		return true;
	}
	
	public class WebViewBaseClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return overrideUrl(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Frame.log("webview height", "height :" + view.getHeight());
			mWebView.loadUrl("javascript:window.javascriptInterface.close(document.getElementById('closeHome').tagName);");
			mWebView.loadUrl("javascript:document.getElementById('closeHome').setAttribute('href', 'lanrovan://close;')");
			if(mLoadListener != null){
				mLoadListener.loadFinish();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			UserActionLog.getInstance().onSave(86, errorCode + ";" + failingUrl);
			FlurryAgent.logEvent("open_html5_err");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	}

	/**
	 * Forwards page console output to the app log under the "fund:js" tag.
	 */
	public class DebugClient extends WebChromeClient {
		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			Frame.log("fund:js", message);
		}
	}

	public interface LoadListener{
		public abstract void loadStart();
		public abstract void loadFinish();
		public abstract void loadError();
	}
	
	public void setRedirect(String redirect) {
		this.mRedirect  = redirect;
	}
	
	public void purchaseFund(String url){
		try {
			// The page may send "buy:" in place of "buy?". Rewriting it lets Uri parse the rest as
			// a query, so "...://buy:name=A&code=1" yields name "A" and code "1".
			if(url.contains("buy:")){
				url = url.replace("buy:", "buy?");
			}
			Uri u = Uri.parse(url); 
			String name = u.getQueryParameter("name");
			String code = u.getQueryParameter("code");
			String riskLv = u.getQueryParameter("leve");
			String type = u.getQueryParameter("type");
			String purc = u.getQueryParameter("purc");
			String x = u.getQueryParameter("char");
			String tpcn = u.getQueryParameter("tpcn");
			String buyAction = u.getQueryParameter("buyaction");

			FundData data = new FundData();
			data.setName(name);
			data.setCode(code);
			// A missing "buyaction" defaults to "P".
			if(com.jalvotra.fund.util.Helper.isValidString(buyAction)){
				data.setBuyAction(buyAction);
			}else{
				data.setBuyAction("P");
			}
			
			// A single try covers these setters, so a bad "type" also leaves the risk level and
			// purchase status unset. Charge type and Chinese type name are set before it and are
			// kept.
			try {
				data.setChargeType(x);
				data.setFundTypeCN(tpcn);
				data.setType(Integer.valueOf(type));
				data.setRiskLevel(Integer.valueOf(riskLv));
				data.setPurchaseStatus(Integer.valueOf(purc));
			} catch (Exception e) {
				Frame.logFile(e);
			}	
			purchaseFund(data);
		} catch (Exception e) {
			Frame.logFile(e);
		}
	}
	
	public void read(String url){
		
	}
	
	public void note(String url) {

	}
	
	public void getRed(){
	}
	
	/**
	 * The type extra 1 and request code RC_FUND_BUY mark this as a purchase for
	 * FundTradingActivity and for the result callback; redemption uses 2 and RC_FUND_REDEEM.
	 */
	public void purchaseFund(FundData item){
		if(item != null){
			Intent intent = com.jalvotra.fund.util.Helper.getLanrovanIntent(this.getBaseActivity(), FundTradingActivity.class);
			intent.putExtra("extra_fund", item);
			intent.putExtra("type", 1);
			this.startActivityForResult(intent, RC_FUND_BUY);
		}
	}
	
	public void share(String url){
		setWebViewDisable();
	}
	
	public void redeemFund(String url){
		try {
			// "redeem:" is rewritten to "redeem?" for the same reason as "buy:" in purchaseFund.
			if(url.contains("redeem:")){
				url = url.replace("redeem:", "redeem?");
			}
			Uri u = Uri.parse(url); 
			String name = u.getQueryParameter("name");
			String code = u.getQueryParameter("code");
			String usableR = u.getQueryParameter("usableRemainShare");
			String bankAccount = u.getQueryParameter("bankAccount");
			String bankName = u.getQueryParameter("bankName");
			String mode = u.getQueryParameter("mode");
			String acco = u.getQueryParameter("acco");
			String tradeAccount = u.getQueryParameter("tradeAccount");
			UserActionLog.getInstance().onSave(58, bankName); //用户交易
			FundTradeData data = new FundTradeData();
			data.setName(name);
			data.setCode(code);
			data.setBankAccount(bankAccount);
			data.setBankName(bankName);
			data.setTradeAccount(tradeAccount);
			// Each number is parsed in its own try, so a bad "mode" does not stop the share count
			// from being set. Any mode above zero, such as "1", enables quick redeem.
			try {
				data.setIsCanQuickRedeem(Integer.valueOf(mode) > 0);
			} catch (Exception e) {
				Frame.logFile(e);
			}
			try {
				data.setUsableRemainShare(Float.valueOf(usableR));
			} catch (Exception e) {
				Frame.logFile(e);
			}	
			redeemFund(data);
		} catch (Exception e) {
			Frame.logFile(e);
		}
	}
	
	public void redeemFund(FundTradeData item){
		if(item != null){
			Intent intent = com.jalvotra.fund.util.Helper.getLanrovanIntent(this.getBaseActivity(), FundTradingActivity.class);
			intent.putExtra("extra_fund", item);
			intent.putExtra("type", 2);
			this.startActivityForResult(intent, RC_FUND_REDEEM);
		}
	}
	
	public void userAction(String url){
		Uri u = Uri.parse(url);
		String id = u.getQueryParameter("eventId");
		String log = u.getQueryParameter("eventArgument");
		try {
			// A missing or non-numeric eventId is dropped silently, and nothing is logged.
			int i = Integer.valueOf(id);
			UserActionLog.getInstance().onSave(i, log);
		} catch (Exception e) {
			
		}
	}
	
	public boolean login(String url){
		// Returning true lets overrideUrl go on with the same URL; an override that returns false
		// stops processing there.
		setWebViewDisable();
		return true;
	}
	
	public void gotoNews(){
		setWebViewDisable();
	}
	
	public void gotoPersonCenter(){
		setWebViewDisable();
	}
	
	public void gotoSetting(){
		setWebViewDisable();
	}
	
	public void saveMyAssetsUrl(String url){
			
	}
	
	public void gotoWeb(String url){
		// The result of getSubStr on RULE_GOTO and "&hurl" becomes the redirect of a new fragment.
		// prepareUrl resolves it when that fragment creates its view.
		String redirect = com.jalvotra.fund.util.Helper.getSubStr(url, RULE_GOTO, "&hurl");
		BaseFundWebFragment fragment = new BaseFundWebFragment();
		fragment.setRedirect(redirect);
		add(fragment);
	}
	
	public void popNewActivity(String url){
		setWebViewDisable();
	}
	
	public void setWebViewDisable(){
		
	}
	
	public void closeHome(){
		getBaseActivity().finish();
	}
	
	public void callBack(String url){
		Uri u = Uri.parse(url);
		String function = u.getQueryParameter("function");
		// Only a dotted identifier path is accepted, such as "app.done" or "$cb_1". A value like
		// "a();b", or a missing value, makes the method return without running any script.
		if (function == null || !function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
			return;
		}
		// For "app.done" this runs window.top.app.done("<params>"), where the argument is the
		// generateParam string.
		String redirectUrl = "javascript:window.top."+function + "(\"" + generateParam() + "\")";
		mWebView.loadUrl(redirectUrl);
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The WebView does not download files itself; the URL is handed to whatever app handles
		// ACTION_VIEW for it.
		Uri uri = Uri.parse(url); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and consumes the key. With no history, a start page
		// containing "#closeHome" in any case finishes the activity; the key is then also passed
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}else if((com.jalvotra.fund.util.Helper.isValidString(mCurrentPageUrl) 
					&& mCurrentPageUrl.toLowerCase().contains("#closeHome".toLowerCase()))){
				getBaseActivity().finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 构造url中待定参数
	 */
	public static String generateParam() {
		// The parameters come back as one query string with no leading "?". For a valid user it
		// reads
		// "account=...&userId=...&sign=...&ts=...&platform=...&version=...&mc=...&deviceId=...".
		// Otherwise it starts at "ts". Only the account name is URL-encoded.
		GlobalInfo info = GlobalInfo.getInstance();
		StringBuilder param = new StringBuilder();
		// The time is in seconds, so 12345678 ms gives ts=12345. The same value goes into the
		// sign, which lets the server rebuild it.
		long curDate = System.currentTimeMillis() / 1000;
		if (GlobalInfo.getInstance().isValidUser()) {
			// WebView中用来处理url部分
			param.append(JSON_K_ACCOUNT).append("=").append(Uri.encode(info.getValidUserName())).append("&");
			param.append(JSON_K_USERID).append("=").append(info.getUid()).append("&");
			// WebView中用来处理url部分
			param.append(JSON_K_SIGN).append("=").append(getSign(curDate)).append("&");
		}
		param.append(JSON_K_TS).append("=").append(String.valueOf(curDate)).append("&");
		param.append(JSON_K_PLATFORM).append("=").append(Frame.PLATFORM).append("&");
		param.append(JSON_K_VERSION).append("=").append(info.getAppVersion()).append("&");
		param.append(JSON_K_MC).append("=").append(Config.getInstance().getMarketCode()).append("&");
		param.append(JSON_K_DEVICEID).append("=").append(GlobalInfo.getInstance().getDeviceID());
		return param.toString();
	}

	/**
	 * 获得sign值
	 */
	private static String getSign(long curDate) {
		// The MD5 input is account, uid, seconds timestamp, uppercased registration password and
		// KEY, joined with no separators.
		GlobalInfo info = GlobalInfo.getInstance();
		String acc =info.getValidUserName();
		String pwd = info.getRegPassword();
		return MD5.toMD5(acc + info.getUid() + String.valueOf(curDate) + pwd.toUpperCase() + KEY);
	}
	
	/**
	 * 退出当前页面
	 */
	@Override
	public void remove() {
		Frame.log("remove", mUrl +"");
		super.remove();
	}
}

/*
 * Hosts one WebView page for the finance SDK and decides what each url it meets should do. Links
 * pass first through interceptUrlLoad, which handles close, mail and phone links, login, relogin
 * and token-failure markers, forum links, popups and script callbacks. Links it declines go to
 * overrideUrl, which handles photo upload, fund buy and redeem, app-scheme dispatch, and urls that
 * need the common query added. Login, authorization and trade screens report back through
 * onActivityResult, which resumes mRedirectUrl or starts the upload thread. The nested receiver,
 * web client and upload runnable read and write this activity's package-level fields directly.
 */
package com.jalvotra.financessdk.app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.MyWebChromeClient;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.mode.task.BaseTask;
import com.jalvotra.financessdk.open.IExtensionRequestActionListener;
import com.jalvotra.financessdk.utils.FileHelper;
import com.jalvotra.financessdk.utils.FileUtil;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.IntentHelper;
import com.jalvotra.financessdk.utils.NetWrapper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.SchemeUtil;
import com.jalvotra.financessdk.utils.StrUtils;
import com.jalvotra.financessdk.utils.UtlUriParameter;
import com.jalvotra.financessdk.utils.WebJs;
import com.jalvotra.financessdk.utils.WebViewUtil;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.financessdk.widget.SingleChoicePopupDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class OldWebViewActivity extends BaseActivity implements View.OnClickListener,DownloadListener{
	
	/*
	 * 基础WebView活动
	 */
	private static final int WEBBASE_URL_REQUEST_CODE = 0;
	/**
	 * These three values are compared with the url host, ignoring case, in overrideUrl; for
	 * example, a url with host takephoto starts the photo flow.
	 */
	private static final String TARGET_TYPE_TAKEPHOTO = "takephoto";
	private static final String TARGET_TYPE_SHUMIBUY = "buy";
	private static final String TARGET_TYPE_REDEEM = "normalRedeem";//赎回跳转
    public static final String TITLE = "title";
	/**
	 * Injected as the href of the page's closeHome element after every load. Its host equals
	 * CLOSE_HOME, which interceptUrlLoad finishes on when the scheme check passes.
	 */
	protected static final String CLOSE_URL = "lanrovan://close";
	protected static final String CLOSE_HOME = "close";
	/**
	 * Message codes for mHandler. The upload runnable sends the same numbers as literals, so these
	 * values must stay 0 to 4.
	 */
	private static final int SHOW_UPDATE_DIALOG = 0;
	private static final int DISMISS_UPDATE_DIALOG = 1;
	private static final int SHOW_UPDATE_SUCCESS = 2;
	private static final int SHOW_UPDATE_ERROR = 3;
	private static final int SHOW_NO_NETWORK = 4;
	protected static final String MAIL = "mailto:";
	protected static final String TEL = "tel:";

    private static final String HEADER_RESOLUTION = "4";
    private static final String HEADER_APP = "0";
	
    /**
     * With value 1, these parameters mark a url as needing login or extra info. They are also
     * passed as the blacklist when overrideUrl rebuilds the url.
     */
    private static final String NEED_LOGIN_FIELD = "need_login";
    private static final String NEED_ZINFO_FIELD = "need_zinfo";
    private static final String NEED_PARAMETER = "1";
    private static final String NOT_NEED_PARAMETER = "0";
    
    /**
     * Either nav parameter set to 0 hides the title bar at startup.
     */
    private static final String LANROVAN_CLIENT_NAV = "lanrovanClientNav";
    private static final String LANROVAN_CLIENT_NAV_2 = "wacaiclientNav";
    /**
     * needlogin and relogin are matched anywhere in the full url text, not as parameter names.
     */
    private static final String NEED_LOGIN = "needlogin";
    private static final String NEED_RELOGIN = "relogin";
    private static final String TOKEN_FAILURE = "token_failure";
    private static final String CALLBACK = "callback";
    /**
     * Domains accepted by isLanrovanWebUrl. A host matches when it equals one of them or ends in a
     * dot followed by one.
     */
    private static final String JALVOTRA_INC_COM = "corp.example";
    private static final String LANROVAN_YUN_COM = "cloud.example";
    private static final String LANROVAN_COM = "main.example";
    /**
     * Message codes for mLoadingHandler; MyWebViewClient sends them as the literals 10 and 11.
     */
    private static final int SHOW_LOADING = 10;
	private static final int DISMISS_LOADING = 11;

	/**
	 * Request codes for screens started from here, matched in onActivityResult.
	 */
	private static final int RC_FUND_BUY = 101;
	private static final int RC_FUND_REDEEM = 102;
	private static final int RC_DO_BIND_PHONE = 104;
	private static final int RC_PERSON_INFO_AUTH = 105;
	private static final int RC_IMAGE_CAMERA = 106;
	private static final int REQUEST_CODE_GALLERY = 107;
	private static final int RC_IMAGE_GALLERY = 108;
	/**
	 * Time between asking the page to go back and really finishing, used by finish once a
	 * pay-result url has been seen.
	 */
	private static final long GO_BACK_PROCESS_TIME = 1000L;
	
	String mCurrentUrl;//当前页面的url
	/**
	 * Url to resume after login, phone binding or person-info authorization. Each login call
	 * overwrites it, and so does a successful auth chain.
	 */
	String mRedirectUrl;
	/**
	 * Built once in initWebView and sent with the page loads this class issues with headers.
	 */
	HashMap<String,String> mHeaders;
	File    mFilePhoto;
	/**
	 * Chosen before the camera or gallery opens. The upload thread and onActivityResult find the
	 * photo file again from this name.
	 */
	String  mFileName;
	private boolean mIsFromShare;
	/**
	 * When true, Back finishes the activity instead of going back in history. The page sets it
	 * through the receiver, and each page start clears it.
	 */
	private boolean mIsCloseHome;//结束界面
	/**
	 * Set on the first link the web client handles. Until then, a failed login or a cancelled fund
	 * trade closes the whole activity.
	 */
	boolean isFromWebActivity = false;//false:从非webView界面进入 ， true:从WebView界面进入
	/**
	 * Stores the outcome of a relogin, so that when login routes the same relogin url again it
	 * loads instead of asking for login once more.
	 */
	boolean mLoginSuccess = false;
	/**
	 * Returns true when it handled the url itself, and false when overrideUrl or the WebView
	 * should take it. Branches are tried in order, so a url that needs login and also has a
	 * callback host goes to login. An empty url returns true, so nothing loads.
	 */
	protected boolean interceptUrlLoad(WebView view, String url) {
		boolean result = true;
		SDKLog.log(getClass().getSimpleName(), url);
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			//关闭
			if (SchemeUtil.isLanrovanScheme(uri) && CLOSE_HOME.equalsIgnoreCase(uri.getHost())) {
				finish();
			} else if (url.startsWith(TEL) || url.startsWith(MAIL)) {// mail/phone
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no app on the device handles this link
				}
			} else {
				// Seeing the pay-result path makes finish send the page a go-back first. The url
				// still goes through the checks below.
				if (url.contains(PAY_SUCCESS_URL_FLAG)) {
					mSendGoBackAction = true;
				}
				// The first time a relogin url is seen, login starts. After login succeeds, the
				// same url returns here with mLoginSuccess true, so the flag is cleared and false
				// lets the url load.
				if (isLanrovanWebUrl(uri) && isReLogin(uri)) {
					if (mLoginSuccess) {
						mLoginSuccess = false;
						result = false;
					} else {
						login(url, true);
					}
				} else if (isNeedLogin(uri) && !JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
					login(url, false);
				} else if (isTokenFailure(uri)) {
					JalvotraFundEnv.getFinanceCallbackWrap().onTokenFailure(this);
				} else if (FinanceLinkManager.isBbsHost(uri) && isInterceptForumUrl()) {
					Intent intent = BBSApplication.buildBbsIntent(this, url);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					startActivity(intent);
				//需要弹框提醒
				} else if ("1".equalsIgnoreCase(uri.getQueryParameter("popup"))) {
					popupWebview(this,url);
				//js回调
				} else if (isCallBack(uri)) {

					String functionName = uri.getQueryParameter("function");
					//只接受合法的js函数名,防止脚本注入
					if (functionName != null && functionName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
						String javascript = "javascript:try{window.top."+functionName+"('"+GlobalHelper.buildCommonQuery()+"')}" +
								"catch(e){}";
						mWebView.loadUrl(javascript);
					}
				} else {
					// Any other url returns false, so callers go on to overrideUrl.
					result = false;
				}
			}
		}
		return result;
	}
	
	
	/**
	 * A subclass can return false to keep forum links inside this WebView instead of opening the
	 * forum screen.
	 */
	protected boolean isInterceptForumUrl() {
        return true;
    }
	/**
	 * Every startActivity from here, including mail, phone and download links, runs as
	 * startActivityForResult with REQUEST_CODE_NULL. Its result still reaches onActivityResult,
	 * which sends the page wacClient_callback with status 1 or 0.
	 */
	@Override
	public void startActivity(Intent intent){
		startActivityForResult(intent, REQUEST_CODE_NULL);
	};

	public WebView mWebView;
	/**
	 * A tap on the error view sets mIsReLoading, which blocks a second reload until onPageFinished
	 * clears it. The error callbacks set isLoadError, and the finish callback reads it.
	 */
	boolean mIsReLoading = false;
	boolean isLoadError = false;//如果加载页面错误
	/**
	 * True from page start to page finish. A delayed SHOW_LOADING shows the view only if this is
	 * still true.
	 */
	boolean isLoading = false;
	protected LinearLayout mllLoading;//loading界面
	protected LinearLayout mllLoadingError;//loadingError界面

    /**
     * Once set, it stays true for this activity, so every later finish takes the delayed path.
     */
    private boolean mSendGoBackAction;//latest url is"//finance/h5/pay-ret.action"? go back : not
    /**
     * Both handlers are created while the activity is built on the main thread, so messages sent
     * from the upload thread are handled there.
     */
    Handler mLoadingHandler = new Handler(){
		@Override
    	public void dispatchMessage(Message msg) {
			// Messages that arrive once the activity is finishing are dropped, so no loading view,
			// dialog or toast is shown over a closing screen.
			if (!isFinishing()) {
				switch (msg.what) {
					case SHOW_LOADING:
						if(isLoading){
							showProgressInUI(View.VISIBLE);
						}
						break;
					case DISMISS_LOADING:
						showProgressInUI(View.GONE);
						break;
				}
			}
    	}
    	};
	    		
	    		
    /**
	 * 上传图片的处理器
	 */
    Handler mHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			if (!isFinishing()) {
				switch (msg.what) {
					case SHOW_UPDATE_DIALOG:
						showUpdatePictureDialog();
						break;
					case DISMISS_UPDATE_DIALOG:
						dismissUpdatePictureDialog();
						break;
					case SHOW_UPDATE_SUCCESS:
						JalvotraFundEnv.getUserToast().showWithIcon(
								JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_update_picture_success),
								R.drawable.fin_sdk_icon_success);
						break;
					case SHOW_UPDATE_ERROR:
						JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_update_picture_error));
						break;
					case SHOW_NO_NETWORK:
						JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtNoNetworkPrompt));
						break;
				}
			}
		}
	};

	 /**
	  * Second routing step, also used to resume a url after login or authorization. It returns
	  * true for the photo, buy and redeem hosts even when nothing starts. It returns false only
	  * for ordinary urls that need no added parameters, which the WebView then loads as they are.
	  */
	 protected boolean overrideUrl(WebView view, String url) {
	    boolean result = true;
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			//拍照
			if (TARGET_TYPE_TAKEPHOTO.equalsIgnoreCase(uri.getHost())) {
				// Kept in a field because the camera or gallery result comes back later through
				// onActivityResult, and the upload thread needs these values.
				mTakePicParameter = new OldWebViewActivity$TakePicParameter(this, uri);
				//相册
				if (mTakePicParameter.getMode() == 1) {
					gotoGallery();
                // 拍照
				} else if (mTakePicParameter.getMode() == 2) {
					gotoTakePicture();
                // 让用户选择拍照还是从相册选择
				} else if (mTakePicParameter.getMode() == 3) {
					SingleChoicePopupDialog.show(this, R.array.TakePicType, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choice 0 starts the camera; any other choice opens the gallery.
							if (which == 0) {
								gotoTakePicture();
							} else {
								gotoGallery();
							}
							dialog.dismiss();
						}
					});
				}
			} else if (TARGET_TYPE_SHUMIBUY.equalsIgnoreCase(uri.getHost())) {// 基金交易
				doActionFundBuy(url);
			} else if (TARGET_TYPE_REDEEM.equalsIgnoreCase(uri.getHost())) {//赎回
				doActionFundRedeem(url);
			} else if (SchemeUtil.isLanrovanScheme(uri)) {
                try {
					// App-scheme urls go to UrlDispatchEvent, and its result is returned. If
					// dispatch throws, the error screen opens and the result stays true.
					result = new UrlDispatchEvent(this, url, true, WEBBASE_URL_REQUEST_CODE).dispatch();
				} catch (Exception e) {
					e.printStackTrace();
					startActivity(Helper.createIntent(this,PushPathErrorActivity.class));
				}
			}else {
                // A navTitle parameter updates the title even when the url then loads normally.
                String title = getNavTitle(url);
                if (!TextUtils.isEmpty(title)) {
                    updateNavTitle(title);
                }
                if (!isLanrovanWebUrl(uri) || (!isNeedZinfo(uri) && !isNeedLogin(uri))) {
                    result = false;
                } else {
                    // The url is rebuilt with these marker names as the blacklist and the common
                    // query added, then loaded with the SDK headers, returning true.
                    ArrayList<String> blackList = new ArrayList<String>();
                    blackList.add(NEED_ZINFO_FIELD);
                    blackList.add(NEED_LOGIN_FIELD);
                    blackList.add(NEED_LOGIN);
                    blackList.add(NEED_RELOGIN);
                    blackList.add(TOKEN_FAILURE);
                    url = UtlUriParameter.buildUriWithParams(url, blackList, null,null,GlobalHelper.buildCommonQuery());
                    mWebView.loadUrl(url, mHeaders);
                    SDKLog.e("visit URL", url);
                }
            }
		}

		return result;
	}

    private boolean isNeedZinfo(Uri uri) {
        return NEED_PARAMETER.equalsIgnoreCase(uri.getQueryParameter(NEED_ZINFO_FIELD));
    }

    /**
     * True for need_login=1, or when needlogin appears anywhere in the url text, such as in the
     * path or another parameter's value.
     */
    private boolean isNeedLogin(Uri uri) {
        return NEED_PARAMETER.equalsIgnoreCase(uri.getQueryParameter(NEED_LOGIN_FIELD))
            || uri.toString().contains(NEED_LOGIN);
    }

    /**
     * Substring match: any url containing relogin anywhere counts.
     */
    private boolean isReLogin(Uri uri) {
        return uri.toString().contains(NEED_RELOGIN);
    }

    /**
     * Only the host counts, ignoring case, so a url with host callback is treated as a script
     * callback whatever its scheme.
     */
    private boolean isCallBack(Uri uri) {
		String host = null;
		if(uri != null){
			host = uri.getHost();
			if(!TextUtils.isEmpty(host)){
				return CALLBACK.equalsIgnoreCase(host);
			}
		}
		return false;
    }
    
    /**
     * Only token_failure=1 counts; any other value is ignored.
     */
    private boolean isTokenFailure(Uri uri) {
        return NEED_PARAMETER.equalsIgnoreCase(uri.getQueryParameter(TOKEN_FAILURE));
    }
		   
	/**
	 * The left title button acts as Back. A tap on the error view reloads once, and further taps
	 * do nothing until onPageFinished clears mIsReLoading.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vLeft) {
			onBackPressed();
		} else if (id == R.id.llLoadingError) {
			if(!mIsReLoading){
				mIsReLoading = true;
				mWebView.reload();
			}
		}
	};
	
	
	/**
	 * Set by the latest takephoto url. The upload thread gets the current value when it starts, so
	 * a later photo request does not change an upload already running.
	 */
	private OldWebViewActivity$TakePicParameter 	mTakePicParameter;
	/**
	 * Read in onActivityResult for RC_IMAGE_GALLERY; when it is null, that result shows a failure
	 * toast.
	 */
	private ValueCallback<Uri> mFileChooser;
	private Thread mUploadPictureThread;
	private LoadingDialog mCustomerProgressDialog;//图片上传Dialog
    /**
     * A weak reference lets the cached profile be collected; getProfileUser rebuilds it once
     * cleared.
     */
    private WeakReference<ProfileUser> mProfileUserWR;

    /**
     * 拍照上传
     */
	final void gotoTakePicture(){
		// The name is stored before the camera opens, because onActivityResult and the upload
		// thread find the photo again through mFileName.
		mFileName = GlobalHelper.createImageFileName();
		mFilePhoto = GlobalHelper.getPhotoFile(mFileName);
		GlobalHelper.captureImageToFile(this, mFilePhoto,RC_IMAGE_CAMERA );
		//需要显示文案
		if(!TextUtils.isEmpty(mTakePicParameter.getTips())){	
			// tipSeconds is turned into milliseconds, so the default of 8 shows the tips for 8000
			// ms.
			JalvotraFundEnv.getUserToast().showWithIconAndDuration(mTakePicParameter.getTips(), 0, mTakePicParameter.getTipSeconds() * 1000L);
		}
	}
	
	/**
	 * 从相册上传
	 */
	final void gotoGallery(){
		// The gallery returns a content uri, which onActivityResult copies into the file named
		// here before the upload.
		mFileName = GlobalHelper.createImageFileName();
		mFilePhoto = GlobalHelper.getPhotoFile(mFileName);
		GlobalHelper.pickImageFromGallery(this,REQUEST_CODE_GALLERY);
		//需要显示文案
		if(!TextUtils.isEmpty(mTakePicParameter.getTips())){	
			JalvotraFundEnv.getUserToast().showWithIconAndDuration(mTakePicParameter.getTips(), 0, mTakePicParameter.getTipSeconds() * 1000L);
		}
	}
	
	/**
	 * 启动一个新的activity弹出层
	 * @param activity
	 * @param url
	 */
	private void popupWebview(Activity activity,String url) {
		// If appending the common query fails, the url is passed on unchanged.
		try {
			url = UtlUriParameter.buildUriWithParams(url, null, null, null,GlobalHelper.buildCommonQuery());
		} catch (Exception e) {
		}
		Intent webViewIntent =Helper.createIntent(activity, OldWebViewActivity.class);
		// The new instance reads this extra back in prepareUrl.
		webViewIntent.putExtra(FROM_URL, url);

        startActivity(webViewIntent);
	}
	/**
	 * Intent extra holding the page url; an activity started without it finishes at once in
	 * onCreate.
	 */
	public static final String FROM_URL 	   = "form_url";
	
	/**
	 * When the launching intent sets this to true, page titles do not replace the nav title after
	 * each load.
	 */
	public static final String SHOW_TITLE_TYPE = "title_show_type";
	/**
	 * Splits the raw query on &, takes each name up to its first = and decodes it, keeping order
	 * and merging duplicates. For example, a=1&b&a=2 gives {a, b}. An empty but non-null query
	 * gives a set holding the empty string, and opaque uris such as mailto: throw.
	 */
	public Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        } else {
            String query = uri.getEncodedQuery();
            if (query == null) {
                return Collections.emptySet();
            } else {
                Set names = new LinkedHashSet();
                int start = 0;
                do {
                    int next = query.indexOf('&', start);
                    int end = next == -1?query.length():next;
                    int separator = query.indexOf('=', start);
                    // A part without =, or whose next = lies in a later part, uses its whole text
                    // as the name.
                    if (separator > end || separator == -1) {
                        separator = end;
                    }
                    names.add(Uri.decode(query.substring(start, separator)));
                    start = end + 1;
                } while (start < query.length());

                return Collections.unmodifiableSet(names);
            }
        }
    }
	/**
	 * Either nav parameter equal to 0 hides the title bar; any other value, or none, leaves it
	 * shown.
	 */
	private void updateTitleLine(String url){
		 Uri uri = Uri.parse(url);
		 String lanrovanClientNav = uri.getQueryParameter(LANROVAN_CLIENT_NAV);
		 if (lanrovanClientNav != null && NOT_NEED_PARAMETER.equalsIgnoreCase(lanrovanClientNav)) {
				hideTitle();
		 }
		 lanrovanClientNav = uri.getQueryParameter(LANROVAN_CLIENT_NAV_2);
		 if (lanrovanClientNav != null && NOT_NEED_PARAMETER.equalsIgnoreCase(lanrovanClientNav)) {
				hideTitle();
		 }
	}

    /**
     * Saves the url as mRedirectUrl and asks the host app to log in. On success, the saved url
     * goes through interceptUrlLoad and overrideUrl again and is finally loaded with the common
     * query. On failure, the activity closes only if no web link has been followed yet.
     */
    protected void login(final String url, final boolean isReLogin) {
		mRedirectUrl = url;
        JalvotraFundEnv.getFinanceCallbackWrap().requestLogin(this, new IExtensionRequestActionListener() {

            @Override
            public void onRequestFinished(boolean success, String url, Bundle bundle) {
                // For a relogin, the outcome is stored first, so interceptUrlLoad lets the same
                // relogin url load instead of asking again.
                if (isReLogin) {
                    mLoginSuccess = success;
                }
                if (!success) {
                	if(!isFromWebActivity){
                		finish();
                	}
                } else {
                    // mRedirectUrl is read when the callback runs, not when login was called, so a
                    // later login call replaces the url that gets resumed.
                    if(!interceptUrlLoad(mWebView, mRedirectUrl)){
                    	//拦截处理
                    	if(!overrideUrl(mWebView, mRedirectUrl)){
                    		mWebView.loadUrl(UtlUriParameter.buildUriWithParams(mRedirectUrl, null, null, null,GlobalHelper.buildCommonQuery()),mHeaders);
                    	}
                    }
                }
            }

            @Override
            public void onExtensionRequested() {
                // If the host app takes over the request and there is no page history, the
                // activity closes instead of showing an empty WebView.
                if (!mWebView.canGoBack()) {
                    finish();
                }
            }
        });
    }

    /**
     * With callSuper true, only the base onCreate runs and mUrl is prepared. Layout, WebView setup
     * and receiver registration are skipped so a subclass can do its own. With false, the full
     * onCreate below runs.
     */
    protected void onCreate(Bundle savedInstanceState, boolean callSuper) {
    	if(callSuper){
    		super.onCreate(savedInstanceState);
    		mUrl = prepareUrl();
    	}else{
    		onCreate(savedInstanceState);
    	}
    };
    /**
     * Starts empty and is replaced by prepareUrl in onCreate.
     */
    protected String mUrl ="";	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the window rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(getLayoutResId());
		mUrl = prepareUrl();
		// Without a url, the activity finishes before any view or WebView setup, so mWebView stays
		// null.
		if (TextUtils.isEmpty(mUrl)) {
			finish();
		} else {
			initUI();
			initWebView();
			registerReceiver();
		}
	}
    
    /**
     * Only broadcasts sent through this app's LocalBroadcastManager with this action reach the
     * receiver.
     */
    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter("lanrovan_finance_web_js_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(getBroadcastReceiver(), intentFilter);
    }
    
    /**
     * Registration and unregistration both go through getBroadcastReceiver, so a subclass that
     * returns another receiver keeps the two paired.
     */
    protected OldWebViewActivity$MyReceiver myReceiver = new OldWebViewActivity$MyReceiver(this);
    
       protected BroadcastReceiver getBroadcastReceiver() {
    	return myReceiver;
    }
	
	/**
	 * 基础的跟urlWebView相关的urlLayout
	 * @return
	 */
	public int getLayoutResId(){
		return R.layout.fin_sdk_financial_web_view;
	}
	/**
	 * 准备url
	 */
	protected String prepareUrl(){
		String url = getIntent().getStringExtra(FROM_URL);
		// Null becomes empty, so onCreate treats a missing extra as no url.
		if(url == null){
			url= "";
		}
		return url;
	}

	protected void setIsCloseHome(boolean isCloseHome){
		mIsCloseHome = isCloseHome;
	}
	
	protected boolean getIsCloseHome(){
		return mIsCloseHome;
	}

	/**
	 * A navTitle in the url takes priority over the TITLE extra. updateNavTitle splits a navTitle,
	 * while the TITLE extra is shown whole.
	 */
	public void initUI() {
		String url = mUrl;
		String title = getNavTitle(url);
		if (!TextUtils.isEmpty(title)) {
			updateNavTitle(title);
		} else {
			title = getIntent().getStringExtra(TITLE);
			updateTextView(R.id.vTitle,title);
		}
		mllLoading = (LinearLayout) findViewById(R.id.llLoading);
		mllLoadingError = (LinearLayout) findViewById(R.id.llLoadingError);
		mWebView = (WebView) findViewById(R.id.webView);
		View.OnClickListener l = this;
		mllLoadingError.setOnClickListener(l);
		findViewById(R.id.vLeft).setOnClickListener(l);
	}
	
	/**
	 * Splits on " - ": the first part becomes the title and the second, if any, the subtitle;
	 * later parts are dropped. For example, "Fund A - Detail - x" shows Fund A over Detail. An
	 * empty title leaves both views unchanged.
	 */
	final void updateNavTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			String[] titles = title.split(" - ");
			updateTextView(R.id.vTitle,titles[0]);
			if (titles.length > 1) {
				updateTextView(R.id.vsubTitle, titles[1]);
			} else {
				updateTextView(R.id.vsubTitle, null);
			}
		}
	}
	
	/**
	 * A view missing from the layout is skipped, and empty text also hides the view.
	 */
	private void updateTextView(int id, String text) {
		TextView tv = (TextView)findViewById(id);
		if (tv != null) {
			tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
			tv.setText(text);
		}
	}
	
	private String getNavTitle(String url) {
		Uri uri = Uri.parse(url);
		return uri.getQueryParameter("navTitle");
	}
	
	/**
	 * Goes back in page history unless the page asked Back to close or there is no history.
	 * Finishing may itself wait for the page first; see finish.
	 */
	@Override
	public void onBackPressed() {
		if (!mIsCloseHome && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * 设置ActionBar点击事件回调下标： 0：刷新；1：关闭页面
	 * 
	 * @param position
	 */
	public void setItemListener(int position) {
		// Positions other than 0 and 1 do nothing.
		if (position == 0) {
			mWebView.reload();
		} else if (position == 1) {
			finish();
		}
	}

	/**
	 * 小米手机上使用软件渲染
	 */
	protected void processHardware(WebView v){
		// The software layer is set only for that brand on API 11 or later, where setLayerType
		// exists.
		if(v!=null)
		if("Xiaomi".equalsIgnoreCase(Build.BRAND)){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        	}
        }
	}

	/**
	 * 初始化WebView
	 */
	@SuppressWarnings("deprecation")
	protected void initWebView() {
		// When offline at start, the error view is shown at once, but the page is still loaded
		// below.
		if(!NetWrapper.isNetworkAvailable()){//无网络状态
			mllLoadingError.setVisibility(View.VISIBLE);
		}else{
			mllLoadingError.setVisibility(View.GONE);
		}
		processHardware(mWebView);
		mIsFromShare = false;
		// Headers are built once here, so app info that changes later does not reach this
		// activity's loads.
		mHeaders = createHeaders();
		WebSettings mWebSettings = mWebView.getSettings();
		//开启DomStorage
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setJavaScriptEnabled(true); // 支持js调用
		mWebSettings.setBuiltInZoomControls(false); // 不支持缩放
		mWebSettings.setSupportZoom(false);
		mWebSettings.setUseWideViewPort(true);
		// App version, platform, network type and mc are appended to the default user agent.
		mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + createUserAgent());
		WebViewUtil.removeJavascriptInterfaces(mWebView);
		// Both error callbacks set isLoadError and show the error view, so onPageFinished keeps
		// that view visible after a retry. Calling super on an SSL error keeps the base client's
		// default of cancelling the request.
		OldWebViewActivity$MyWebViewClient myWebViewClient = new OldWebViewActivity$MyWebViewClient(this) {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				try {
					isLoadError = true;
					mllLoadingError.setVisibility(View.VISIBLE); // Loading错误图标
					super.onReceivedSslError(view, handler, error);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				isLoadError = true;
				mllLoadingError.setVisibility(View.VISIBLE); // Loading错误图标
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		};
		mWebView.setDownloadListener(this);
		mWebView.setWebChromeClient(new MyWebChromeClient(this, "web", WebJs.class) {
		});
		mWebView.setWebViewClient(myWebViewClient);
		//打开特定的URL
		try {
			// The start url is routed like a link. Relogin, login and token-failure markers return
			// before any load. Otherwise overrideUrl may take the url, and if not it loads with
			// the headers. Any exception falls back to loading the url as it is.
			updateTitleLine(mUrl);
			Uri uri = Uri.parse(mUrl);
			//重登录标志
			if (isLanrovanWebUrl(uri) && isReLogin(uri)) {
				// On a first start mLoginSuccess is false, so this path starts login.
				if (mLoginSuccess) {
					mLoginSuccess = false;
				} else {
					login(mUrl, true);
				}
				return;
			//需要登录标志
			} else if (isNeedLogin(uri) && !JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
				login(mUrl, false);
				return;
			//token退出登录标志
			} else if (isTokenFailure(uri)) {
				JalvotraFundEnv.getFinanceCallbackWrap().onTokenFailure(this);
				return;
			} else {
				//是否支持另外的处理
				if (!overrideUrl(mWebView, mUrl) ) {
					mWebView.loadUrl(mUrl, mHeaders);
					SDKLog.e("visit URL", mUrl);
				}
			}
		} catch (Exception e) {
			mWebView.loadUrl(mUrl, mHeaders);
		}
		WebViewUtil.removeJavascriptInterfaces(mWebView);
		// Page debugging is turned on only in debug builds on KitKat or later, where the call
		// exists.
		if (JalvotraFundEnv.isDebugEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
	
	/**
	 * Each part starts with a space so it joins the default agent, giving " lanrovan/<version>
	 * platform/<platform> net/<type> mc/<mc>". net is wifi on Wi-Fi and 3g for any other
	 * connection.
	 */
	private String createUserAgent(){
		StringBuffer builder = new StringBuffer();
		builder.append(" lanrovan/").append(JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion());
		builder.append(" platform/").append(JalvotraFundEnv.getAppInfoExtractWrap().getPlatform());
		//网络类型 添加
		builder.append(" net/").append(NetWrapper.isWifiConnected() ? "wifi":"3g");
		builder.append(" mc/").append(JalvotraFundEnv.getAppInfoExtractWrap().getMc());
		return builder.toString();
	}

	final void showProgressInUI(final int show) {
        if (mllLoading != null) {
            mllLoading.setVisibility(show);
        }
    }
	
	/**
	 * In debug builds, any url with a host passes. Otherwise the host must be one of the three
	 * domains or a subdomain of one. So a.main.example passes, while xmain.example and
	 * main.example.other.test fail.
	 */
	public static boolean isLanrovanWebUrl(Uri uri) {
		return uri != null && uri.getHost() != null
				&& (JalvotraFundEnv.isDebugEnabled()
				|| isHostOf(uri.getHost(), LANROVAN_COM)
				|| isHostOf(uri.getHost(), LANROVAN_YUN_COM)
				|| isHostOf(uri.getHost(), JALVOTRA_INC_COM));
	}

	private static boolean isHostOf(String host, String domain) {
		return host.equals(domain) || host.endsWith("." + domain);
	}
	
    protected boolean isPrompt(String url) {
	    return URLUtil.isDataUrl(url);
	}

	/**
	 * 当从Web下载时,交给系统打开
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Hands the url to any app that can view it. A failure to start, such as no matching app,
		// is ignored.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
    /**
     * Hooks for subclasses, called by the web client at each page start and finish.
     */
    protected void onWebPageStarted(WebView view, String url, Bitmap favicon){
		
	}
    protected void onWebPageLoadFinish(WebView view, String url){
	
	}

	/**
	 * Back is fully handled here and never reaches the default handling, so it always goes through
	 * onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Buy and redeem outcomes are recorded as 1 for RESULT_OK and 0 otherwise, before any
		// other handling.
		if (requestCode == RC_FUND_BUY) {
			String value = resultCode == RESULT_OK ? "1" : "0";
			JalvotraFundEnv.getActionRecord().recordByIdWithName(5486, value);
			JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_buy_result", GlobalHelper.buildEventMap(value));
		}else if (requestCode == RC_FUND_REDEEM) {
			String value = resultCode == RESULT_OK ? "1" : "0";
			JalvotraFundEnv.getActionRecord().recordByIdWithName(5489, value);
			JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_reedem_result", GlobalHelper.buildEventMap(value));
		}
		// A cancelled buy or redeem started before any web link was followed closes the activity.
		// Every other failure sends the page status 0 and deletes an unused photo file.
		if (resultCode != RESULT_OK) {
			if( !isFromWebActivity && (requestCode == RC_FUND_BUY || requestCode == RC_FUND_REDEEM)){
				finish();
			}else{
				// After a share, resultFromShare has already told the page, so the flag is used up
				// instead of sending a second callback.
				if (!mIsFromShare) {
					mWebView.loadUrl("javascript:wacClient_callback({status:0});");
				} else {
					mIsFromShare = false;
				}
				if (requestCode == RC_IMAGE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {// 拍照或本地图库
					if (mFileName != null && mFileName.length() > 0) {
						mFilePhoto = GlobalHelper.getPhotoFile(mFileName);
						if (mFilePhoto != null && mFilePhoto.exists()) {
							mFilePhoto.delete(); // 删除
						}
					}
				}
			}
		} else {
			if (!mIsFromShare) {
				mWebView.loadUrl("javascript:wacClient_callback({status:1});");
			} else {
				mIsFromShare = false;
			}
			Cursor cursor = null;
			switch (requestCode) {
			case RC_IMAGE_CAMERA:// 拍照
				startUploadPictureThread();
				break;
			case REQUEST_CODE_GALLERY:// 本地图库
				// The picked image is copied into the file named by mFileName, and the upload
				// starts only if the copy succeeds.
				if (GlobalHelper.copyUriToFile(this,data.getData(), mFileName)) {
					startUploadPictureThread();
				}
				break;
			case RC_IMAGE_GALLERY: // 网页选择文件
				if (data != null && mFileChooser != null) {
					try {
						// Column 1 of the first row is taken as the file path. It is copied to
						// web.jpg in the photo directory, and the original path is returned to the
						// chooser.
						cursor = getContentResolver().query(data.getData(), null, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							FileUtil.copyFile(cursor.getString(1), FileHelper.photoDir + "web.jpg");
							mFileChooser.onReceiveValue(Uri.fromFile(new File(cursor.getString(1))));
						}
					} catch (Exception e) {
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				} else {
					JalvotraFundEnv.getUserToast().show(getResources().getString(R.string.fin_sdk_getPhotoFailed));
				}
				break;
			// After phone binding or person-info authorization, the saved url goes through
			// overrideUrl again to continue the trade.
			case RC_DO_BIND_PHONE:
				overrideUrl(mWebView, mRedirectUrl);
				break;
			case RC_PERSON_INFO_AUTH:
				overrideUrl(mWebView, mRedirectUrl);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * share result call the function
	 * @param
	 */
	public void resultFromShare(boolean isSuccess) {
		// Setting the flag makes the next onActivityResult skip its own page callback.
		mIsFromShare = true;
		mWebView.loadUrl("javascript:wacClient_callback({status:" + (isSuccess ? 1 : 0) + "});");
	}

	/**
	 * 开始上传图片线程
	 */
	private void startUploadPictureThread() {
		// Every call starts a new thread, and only the latest is kept for interruption in
		// onDestroy.
		mUploadPictureThread = new Thread(new OldWebViewActivity$UploadPictureRunable(this, mTakePicParameter));
		mUploadPictureThread.start();
	}

	/**
	 * 停止上传图片线程
	 */
	private void stopUploadPictureThread() {
		// Called from onDestroy; a thread that has finished or never started is left alone.
		if (mUploadPictureThread != null && mUploadPictureThread.isAlive()) {
			mUploadPictureThread.interrupt();
		}
	}

	/**
	 * 显示正在上传图片处理Dialog
	 */
	final void showUpdatePictureDialog() {
		// The dialog is created once and reused for later uploads.
		if (mCustomerProgressDialog == null) {
			mCustomerProgressDialog = new LoadingDialog(
					this, getResources().getString(R.string.fin_sdk_txtUploadPictureWait));
			
		}
		mCustomerProgressDialog.show();
	}

	/**
	 * 关闭正在上传图片处理Dialog
	 */
	final void dismissUpdatePictureDialog() {
		if (mCustomerProgressDialog != null) {
			mCustomerProgressDialog.dismiss();
		} 
	}

    /**
     * 创建页面请求参数<br/>
     * 
     * @return
     */
    protected HashMap<String, String> createHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        //应用版本
        headers.put("X-Appver", JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion());
        //操作系统名称
        headers.put("X-Platform", JalvotraFundEnv.getAppInfoExtractWrap().getPlatform());
        //设备
        headers.put("X-Mc", JalvotraFundEnv.getAppInfoExtractWrap().getMc());
        headers.put("X-Md", JalvotraFundEnv.getAppInfoExtractWrap().getMd());
        //应用
        headers.put("X-App", JalvotraFundEnv.getAppInfoExtractWrap().getAppName());
        //分辨率
        headers.put("X-Resolution", HEADER_RESOLUTION);
        return headers;
    }

	/**
	 * These setters let a subclass supply its own WebView and loading view; they must be set
	 * before initWebView runs.
	 */
	protected void setWebView(WebView webView){
		this.mWebView = webView;
	}
	
	protected void setProgressBar(LinearLayout progress){
		this.mllLoading = progress;
	}

	@Override
	protected void onDestroy() {
		//结束
		stopUploadPictureThread();
		dismissUpdatePictureDialog();
		// The dialog is dismissed and the receiver removed before the base class tears the
		// activity down.
		unregisterReceiver();
		super.onDestroy();
	}

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getBroadcastReceiver());
    }
	
	/**
	 * Found anywhere in a url passed to interceptUrlLoad, this path turns on the delayed go-back
	 * in finish.
	 */
	private static final String PAY_SUCCESS_URL_FLAG =
	        "/finance/h5/pay-ret.action";

    /**
     * Request code for every plain startActivity; it matches none of the cases in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_NULL = 10000;//自定义requestCode,标记
	/**
	 * 返回
	 */
    @Override
    public void finish() {
        // After a pay-result url, finish shows the loading view, stops broadcasts and asks the
        // page to go back through WebJs. It then really finishes one second later, giving the page
        // that time to react.
        if (mSendGoBackAction && mWebView != null) {
            showProgressInUI(View.VISIBLE);
            unregisterReceiver();
            WebJs.goBack(mWebView);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // OldWebViewActivity.super.finish skips this override, so the delay is not
                    // repeated.
                    OldWebViewActivity.super.finish();
                }
            }, GO_BACK_PROCESS_TIME);
        } else {
            super.finish();
        }
    }
    
	/**
	 * Requires a view with id title in the layout; without it, findViewById returns null and this
	 * throws.
	 */
	protected void hideTitle() {
		findViewById(R.id.title).setVisibility(View.GONE);
	}
	/**
	 * Returns the navTitle parts split on " - ", or null when the url has no navTitle or cannot be
	 * parsed. For example, navTitle=A%20-%20B is decoded and gives [A, B].
	 */
	public static String[] parseUrlTitle(String originurl) {
		try {
			return Uri.parse(originurl).getQueryParameter("navTitle").split(" - ");
		} catch (Exception e) {
		}
		return null;
	}
	
    /** 进行基金交易 */
	private void doActionFundBuy(String url) {
		// checkFundTrade may start login or the auth chain instead. Both later route this url
		// again, through login's callback or overrideUrl.
		if (checkFundTrade(url)) {
			try {
				Uri uri = Uri.parse(url);
				String name = uri.getQueryParameter("name");
				String code = uri.getQueryParameter("code");
				String leve = uri.getQueryParameter("leve");
				String type = uri.getQueryParameter("type");
				String purc = uri.getQueryParameter("purc");
				String chas = uri.getQueryParameter("chas");
				String tpcn = uri.getQueryParameter("tpcn");
				String buyaction = uri.getQueryParameter("buyaction");
				
				String value = JalvotraFundEnv.getAppInfoExtractWrap().isLogin() ? "1" : "0";
				JalvotraFundEnv.getActionRecord().recordByIdWithName(5485, value + ";" + code);
				JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_buy", GlobalHelper.buildTypeIdMap(value,code));
				
				FundData fund = new FundData();
				fund.setName(name);
				fund.setCode(code);
				// buyaction defaults to P when it is missing or empty.
				if (StrUtils.isNotEmpty((CharSequence)buyaction)) {
					fund.setBuyAction(buyaction);
				}else {
					fund.setBuyAction("P");
				}
				// Numeric fields go through toInt, so a bad number becomes 0 instead of stopping
				// the trade screen from opening.
				try {
					fund.setChas(chas);
					fund.setTpcn(tpcn);
					fund.setType(toInt(type));
					fund.setLeve(toInt(leve));
					fund.setPurc(toInt(purc));
				} catch (Exception e) {
					SDKLog.logException("WebBaseActivity","function:doActionFundBuy",e);
				}
				
				Intent intent = IntentHelper.createIntentWithFlags(this, FundTradingActivity.class);
	            intent.putExtra("extra_fund", fund);
	            intent.putExtra("type", 1);
	            startActivityForResult(intent, RC_FUND_BUY);
			} catch (Exception e) {
				SDKLog.logException("WebBaseActivity","function:doActionFundBuy",e);
			}
		}
	}
	/**
	 * Null, empty or non-numeric text gives 0; for example, "12a" logs the failure and returns 0.
	 */
	private int toInt(String value){
		int purchaseValue = 0;
		try {
			if(!TextUtils.isEmpty(value)){
				purchaseValue = Integer.valueOf(value);
			}
		} catch (Exception e1) {
			SDKLog.logException("WebBaseActivity","toInt:",e1);
		}
		return purchaseValue;
	}
    /**
     * Returns true only for a logged-in user whose profile has temporary auth, a bound person
     * check, or a non-empty user_seltadex_token. Otherwise it starts login or the auth chain and
     * returns false, so the trade waits.
     */
    private boolean checkFundTrade(String url) {
		boolean result = false;
		if (checkUserLoginStatus(url)) {
			ProfileUser profileUser = getProfileUser();
			if (JalvotraFundEnv.isDebugEnabled()) {
			    SDKLog.e("WebBaseActivity", "USER_PERSON_TMEP_AUTH:" + profileUser.getBoolean("user_person_temp_auth", false));
			    SDKLog.e("WebBaseActivity", "USER_PERSON_CHECK_IS_BIND:" + profileUser.getBoolean("user_person_check_is_bind", false));
			    // Only "empty" or "***" is logged for the token, never its value.
			    SDKLog.e("WebBaseActivity", "USER_SELTADEX_TOKEN:" + (TextUtils.isEmpty(profileUser.getString("user_seltadex_token",null)) ? "empty" : "***"));
			}
        	if (profileUser.getBoolean("user_person_temp_auth", false) || profileUser.getBoolean("user_person_check_is_bind", false) || StrUtils.isNotEmpty((CharSequence)profileUser.getString("user_seltadex_token",null))) {
        		result = true;
        	} else {
        		checkPersonAuth(url);
        	}
		}
		return result;
	}
    
    
    /**
     * Synchronized so two callers do not build separate profiles at once. A cleared reference
     * creates a fresh ProfileUser from the app context.
     */
    final synchronized ProfileUser getProfileUser(){
    	ProfileUser pu = null;
    	if(mProfileUserWR != null){
    		pu = mProfileUserWR.get();
    	}
    	if(pu == null){
    		pu = new ProfileUser(JalvotraFundEnv.getAppContext());
    		mProfileUserWR = new WeakReference<ProfileUser>(pu);
    	}
    	return pu;
    }
    private boolean checkUserLoginStatus(String url) {
		boolean result = false;
		if (JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
			result = true;
		} else {
			login(url,false);
		}
		return result;
	}
	/**
	 * Runs the auth chain. On success with the activity alive, the url is saved, and an unbound
	 * user is sent to person-info authorization while a bound user has the url routed again. A
	 * failure shows its error text if there is any. A cancelled chain on a live activity routes
	 * the url again.
	 */
	protected void checkPersonAuth(final String url) {
		JalvotraFundEnv.runAuthChain(new BaseTask.ITaskFinishListener() {
			@Override
			public void onTaskFinished(boolean cancelled, boolean result, String error) {
				if (!isFinishing() && !cancelled) {
        			if (result) {
        				ProfileUser profileUser = getProfileUser();
        				mRedirectUrl = url;
        				if (!profileUser.getBoolean("user_person_check_is_bind", false)) {
        					Intent intent = Helper.createIntent(OldWebViewActivity.this, PersonInfoAuthActivity.class);
        					startActivityForResult(intent, RC_PERSON_INFO_AUTH);
        				} else {
        					overrideUrl(mWebView, mRedirectUrl);
        				}
        			} else if (!TextUtils.isEmpty(error)) {
        				JalvotraFundEnv.getUserToast().show(error);
        			}
				} else if (!isFinishing()) {
					// The first flag is the chain's success: the user is bound, so the url goes on.
					overrideUrl(mWebView, url);
				}
			}
		});
		
	}

    /** 赎回 */
	private void doActionFundRedeem(String url) {
		if (checkFundTrade(url)) {
			try {
				Uri uri = Uri.parse(url);
				String name = uri.getQueryParameter("name");
				String code = uri.getQueryParameter("code");
				String usableRemainShare = uri.getQueryParameter("usableRemainShare");
				String bankAccount = uri.getQueryParameter("bankAccount");
				String bankName = uri.getQueryParameter("bankName");
				String mode = uri.getQueryParameter("mode");
				uri.getQueryParameter("acco");
				String tradeAccount = uri.getQueryParameter("tradeAccount");

				JalvotraFundEnv.getActionRecord().recordByIdWithName(5488, bankName);
				JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_reedem", GlobalHelper.buildEventMap(bankName));
				
				FundTradeData fund = new FundTradeData();
				fund.setName(name);
				fund.setCode(code);
				fund.setBankAccount(bankAccount);
				fund.setBankName(bankName);
				// mode is true for any positive number; a missing or non-numeric mode gives false.
				fund.setMode(toInt(mode) > 0);
				fund.setTradeAccount(tradeAccount);
				try {
					// Float.valueOf throws on null or bad text, which leaves the share unset while
					// the screen still opens.
					fund.setUsableRemainShare(Float.valueOf(usableRemainShare));
				} catch (Exception e) {
					SDKLog.logException("WebBaseActivity", "function:doActionFundRedeem", e);
				}
				Intent intent = IntentHelper.createIntentWithFlags(this, FundTradingActivity.class);
	            intent.putExtra("extra_fund", fund);
	            intent.putExtra("type", 2);
	            startActivityForResult(intent, RC_FUND_REDEEM);
			} catch (Exception e) {
				SDKLog.logException("WebBaseActivity", "function:doActionFundRedeem", e);
			}
		}
	}

    @Override
    protected boolean needDefaultTitle() {
        return false;
    }


	/**
	 * Each call applies a default Configuration to the Resources before returning them.
	 * setToDefaults sets the font scale to 1, so the system font size does not scale this screen's
	 * text.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();//获取默认语言设置
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}
		
}

/*
 * Intercepts every URL the WebView tries to open, URL-decodes it, and routes custom-scheme
 * commands to native actions: fund purchase and redemption screens, login and identity checks,
 * sharing, settings, page-index jumps, new web fragments and JavaScript callbacks. Any other valid
 * URL is loaded back into the same WebView. overrideUrl stores each URL in mUrl before
 * dispatching, so the login callback and the auth check can replay it later through overrideUrl.
 * mFundType records the last trade started, and mIsSendAuthTask keeps the identity screen from
 * being requested twice. Several handlers are empty public methods that subclasses can override.
 */
package com.jalvotra.financessdk.iframe;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalvotra.financessdk.data.UserInfo;
import com.jalvotra.financessdk.finances.ActionListener;
import com.jalvotra.financessdk.finances.PersonInfoAuth;
import com.jalvotra.financessdk.finances.LanrovanBaoWebFragment;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.fund.FundTradingActivity;
import com.jalvotra.fund.data.FundData;
import com.jalvotra.fund.data.FundTradeData;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;

import java.net.URLDecoder;

import org.json.JSONObject;

public class BaseFundWebFragment extends BaseWebFragment {
    /**
     * Name of the query parameter that goToIndex reads to get the JavaScript to run after
     * switching index.
     */
    public static final String JS_FUNTION = "fn";

    /**
     * Rules tested through containUrl. Most are app-scheme prefixes, two use a differently spelled
     * scheme, and RULE_NEED_LOGIN, RULE_RED and RULE_ASSETS are plain fragments of a page URL.
     */
    private static final String RULE_BI = "LanrovanMSuperMarket://bi";
    private static final String RULE_NEWS = "LanrovanMSuperMarket://news";
    public static final String RULE_NOTE = "LanrovanMSuperMarket://note";
    private static final String RULE_NEED_LOGIN = "needlogin";
    private static final String RULE_RED = "/incentive/home.htm";
    private static final String RULE_PERSON_CENTER = "LanrovanMSuperMarket://person";
    private static final String RULE_SETTING = "LanrovanMSuperMarket://setting";
    private static final String RULE_SHARE = "LanrovanMSuperMarket://share";
    private static final String RULE_READ = "LanrovanMSuperMarket://read";
    private static final String RULE_ASSETS = "my-assets.html";
    public static final String RULE_CLOSE = "LanrovanMSuperMarket://close";
    public static final String RULE_BACK = "LanrovanMSuperMarket://back";
    private static final String RULE_GOTO = "LanrovanMSuperMarket://goto";
    private static final String RULE_POP_ACTIVITY = "wacaimsupermarket://gotoNew";
    public static final String GOTO_INDEX = "LanrovanMSuperMarket://gotoIndex";
    private static final String RULE_CALL_BACK = "wacaimsupermarket://callback";
    public static final String RULE_CLOSE_HOME = "wacaimsupermarket://closeHome";
    private static final String RULE_FUND_BUY = "LanrovanMSuperMarket://buy";
    private static final String RULE_FUND_N_REDEEM = "wacaimsupermarket://normalRedeem";
    public static final String FINISH_LOADING = "LanrovanMSuperMarket://finishLoading";
    private static final String UNKNOW_RULE = "LanrovanMSuperMarket";

    /**
     * Request codes for startActivityForResult; RC_FUND_BUY and RC_FUND_REDEEM are also the values
     * written into mFundType.
     */
    public static final int RC_FUND_BUY = 101;
    private static final int RC_FUND_REDEEM = 102;
    public static final int RC_LOGIN = 103;

    /**
     * Set to true the first time the identity screen (PersonInfoAuth) is requested, so later
     * failed checks do not add it again; this class never resets it.
     */
    protected boolean mIsSendAuthTask = false;

    /**
     * Holds RC_FUND_BUY or RC_FUND_REDEEM for the trade most recently launched from a URL.
     */
    protected int mFundType;

    /**
     * Returns true when the URL was handled here, including when it is loaded back into mWebView.
     * It returns false only when Helper.isInvalid rejects the decoded URL. The needlogin branch
     * also returns true early, while waiting for login.
     */
    @Override
    protected boolean overrideUrl(WebView view, String url) {
        boolean result = false;
        try {
            // Decodes first so that encoded query values and rule text can be matched. If decoding
            // fails, the exception is logged and the raw URL is used.
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            Frame.logFile(e);
        }

        // Rewrites this misspelled link target into the usual no-op javascript URL before it is
        // loaded.
        if ("javascrip:void(0);".equals(url)) {
            url = "javascript:void(0);";
        }

        Frame.log("visit URL", url);

        // Saved before any dispatch, because the login and auth callbacks replay whatever mUrl
        // holds when they fire.
        mUrl = url;
        if (!Helper.isInvalid(url)) {
            if (containUrl(url, RULE_BI)) {
                userAction(url);
                result = true;
            } else {
                // Logging the assets page does not end dispatch; the same URL still goes through
                // the checks below.
                if (containUrl(url, RULE_ASSETS)) {
                    UserActionLog.getInstance().onSave(5030);
                    saveMyAssetsUrl(url);
                }
                if (containUrl(url, RULE_CLOSE)) {
                    getBaseActivity().finish();
                    result = true;
                } else {
                    // needlogin only guards the URL. Once the user is valid, the URL falls through
                    // to the rule checks below, so a buy URL carrying needlogin is still bought.
                    if (containUrl(url, RULE_NEED_LOGIN)) {
                        if (!GlobalInfo.getInstance().isValidUser()) {
                            // If no host listener is set, the URL is still consumed and nothing
                            // else happens.
                            if (Global.sActionListener != null) {
                                Global.sActionListener.onLogin(new ActionListener.LoginResultListener() {

                                    @Override
                                    public void onLoginSuccess(UserInfo param) {

                                        // Clears the global login listener once this login attempt
                                        // has reported back.
                                        Global.sLoginResultListener = null;
                                        if (param != null) {
                                            // Replays the stored URL only when login produced a
                                            // user, so a cancelled login leaves the page where it
                                            // was.
                                            overrideUrl(mWebView, mUrl);
                                        }
                                    }
                                });
                            }
                            return true;
                        }
                        // Profile key 17 holds the verification value that checkPersonAuth stores;
                        // 0 means not verified. Passing false runs the check in the background
                        // without showing the identity screen or replaying the URL.
                        if (UserProfile.get(17, 0) == 0) {
                            checkPersonAuth(false);
                        }
                    }
                    if (containUrl(url, RULE_FUND_BUY)) {
                        mFundType = RC_FUND_BUY;
                        purchaseFund(url);
                        result = true;
                    } else if (containUrl(url, RULE_FUND_N_REDEEM)) {
                        mFundType = RC_FUND_REDEEM;
                        redeemFund(url);
                        result = true;
                    } else if (containUrl(url, RULE_RED)) {
                        getRed();
                        result = true;
                    } else if (containUrl(url, RULE_POP_ACTIVITY)) {
                        popNewActivity(url);
                        result = true;
                    } else if (containUrl(url, GOTO_INDEX)) {
                        goToIndex(url);
                        result = true;
                    } else if (containUrl(url, RULE_GOTO)) {
                        gotoWeb(url);
                        result = true;
                    } else if (containUrl(url, RULE_BACK) || containUrl(url, "lanrovan://close")) {
                        remove();
                        result = true;
                    } else if (containUrl(url, RULE_NEWS)) {
                        if (Global.sActionListener != null) {
                            Global.sActionListener.onNews();
                        }
                        result = true;
                    } else if (containUrl(url, RULE_PERSON_CENTER)) {
                        gotoPersonCenter();
                        result = true;
                    } else if (containUrl(url, RULE_SETTING)) {
                        gotoSetting();
                        result = true;
                    } else if (containUrl(url, RULE_SHARE)) {
                        share(url);
                        result = true;
                    } else if (containUrl(url, RULE_NOTE)) {
                        note(url);
                        result = true;
                    } else if (containUrl(url, RULE_READ)) {
                        read(url);
                        result = true;
                    } else if (url.equalsIgnoreCase(RULE_CLOSE_HOME)) {
                        closeHome();
                        result = true;
                    } else {
                        if (containUrl(url, RULE_CALL_BACK)) {
                            callBack(url);
                            result = true;
                        } else if (containUrl(url, "tel:")) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            getBaseActivity().startActivity(intent);
                            result = true;
                        } else if (containUrl(url, FINISH_LOADING)) {
                            if (mLoadListener != null) {
                                mLoadListener.loadFinish();
                            }
                            result = true;
                        } else if (containUrl(url, UNKNOW_RULE)) {
                            // Unknown app rule: consume without loading
                            result = true;
                        } else {
                            // Any URL that no rule claims is loaded into this same WebView, and
                            // true is still returned.
                            mWebView.loadUrl(url);
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Example: "…gotoIndex?index=2&fn=refresh()" calls goToIndexFragment(2, "refresh()"). A
     * missing or non-numeric index throws; the error is logged and nothing happens.
     */
    private void goToIndex(String url) {
        Uri uri = Uri.parse(url);
        String index = uri.getQueryParameter("index");
        String fn = uri.getQueryParameter(JS_FUNTION);
        try {
            goToIndexFragment(Integer.valueOf(index), fn);
        } catch (Exception e) {
            Frame.log("goToIndex", e.getMessage());
        }
    }

    /**
     * Form used when the user must verify: it may show the identity screen and replays mUrl once
     * verified.
     */
    protected void checkPersonAuth() {
        checkPersonAuth(true);
    }

    /**
     * Starts a bind/auth query through TaskProcessor. The callback caches the returned identity
     * fields and any third-party token in UserProfile and ThirdData. needAuth decides whether a
     * failure shows PersonInfoAuth with request code 5, and whether success replays mUrl.
     */
    protected void checkPersonAuth(final boolean needAuth) {
        ITaskCallback callback = new ITaskCallback() {

            @Override
            public void onStart(Task task) {
            }

            @Override
            public boolean onFinish(Task task, Response res) {
                // Built on every finish so that both failure branches below can add it.
                final PersonInfoAuth fragment = new PersonInfoAuth();

                if (res != null && res.isSucceed()) {
                    boolean hasAuth;
                    boolean hasToken = false;
                    try {
                        boolean hasEmailCert = false;
                        boolean hasMobileCert = false;
                        JSONObject json = new JSONObject(res.getJsonContent());
                        int result2 = json.optInt("verify");
                        boolean hasBinded = json.optBoolean("bind");
                        // The raw verify value is kept in result2, because key 17 stores it later.
                        hasAuth = json.optInt("verify") == 1 ? true : false;
                        if (hasBinded) {
                            String realName = json.optString("realName");
                            String cardNo = json.optString("idNo");
                            String phoneNumber = json.optString("mobile");
                            String email = json.optString("email");

                            hasMobileCert = com.jalvotra.fund.util.Helper.isValidString(phoneNumber);
                            hasEmailCert = com.jalvotra.fund.util.Helper.isValidString(email);
                            UserProfile.put(13, realName);
                            UserProfile.put(15, phoneNumber);
                            UserProfile.put(14, cardNo);
                            UserProfile.put(16, email);
                        }

                        // Counts as verified only if verify is 1 and both mobile and email are
                        // non-empty. An unbound account has both set to false, so it fails.
                        // Example: verify=1, mobile set, email empty gives hasAuth false, and key
                        // 17 becomes 0.
                        hasAuth = hasAuth && hasEmailCert && hasMobileCert;
                        // hasAuth can only be true when verify is 1, so this stores either 1 or 0.
                        UserProfile.put(17, !hasAuth ? 0 : result2);

                        JSONObject userSource = json.optJSONObject("userSource");
                        if (userSource != null) {

                            String token = userSource.optString("token");
                            // A non-empty token is saved as ThirdData and flagged in profile key
                            // 23. Having a token alone is enough to skip the identity screen
                            // below.
                            if (com.jalvotra.fund.util.Helper.isValidString(token)) {
                                String refrenseToken = userSource.optString("refreshToken");
                                String pid = userSource.optString("sourceAccount");
                                int sourceSystem = userSource.optInt("sourceSystem");
                                ThirdData data = ThirdData.initBySourceSystem(101);
                                data.setToken(token);
                                data.setTokenSecret(refrenseToken);
                                data.setSourceAccount(pid);
                                data.setSourceSystem(sourceSystem);
                                data.setUpdateState(2L);
                                data.save();
                                UserProfile.put(23, 1);
                                hasToken = true;
                            }
                        }

                        // Replays happen on the UI thread because WebView calls must run there; a
                        // hidden fragment skips the replay.
                        if (hasAuth || hasToken) {
                            if (needAuth && isVisible()) {
                                getBaseActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        overrideUrl(mWebView, mUrl);
                                    }
                                });
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        Frame.logFile(e);
                        hasAuth = false;
                    }
                    // The flag is set even when the fragment is not visible, so a hidden fragment
                    // never shows the screen on a later check.
                    if ((!hasAuth && needAuth) && !mIsSendAuthTask) {
                        mIsSendAuthTask = true;
                        if (isVisible()) {
                            getBaseActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    addFragmentForResult(fragment, 5);
                                }
                            });
                        }
                    }
                    return true;
                } else {
                    // A failed or null response shows the identity screen directly when needAuth
                    // is true; otherwise it only shows a network-error toast.
                    if (needAuth) {
                        if (!mIsSendAuthTask) {
                            mIsSendAuthTask = true;

                            addFragmentForResult(fragment, 5);
                        }
                    } else {
                        Frame.getInstance().toastPrompt("网络异常");
                    }
                    return false;
                }
            }

        };

        // Returns right away; all results arrive later through the callback above.
        TaskProcessor.getInstance().createCheckBindAuthInfoTask(callback);
    }

    /**
     * Rewriting "buy:" to "buy?" turns the rest of the URL into a query string. Example:
     * "…://buy:code=000001&name=X" becomes "…://buy?code=000001&name=X", so getQueryParameter can
     * read it.
     */
    public void purchaseFund(String url) {
        try {
            if (url.contains("buy:")) {
                url = url.replace("buy:", "buy?");
            }
            Uri u = Uri.parse(url);
            String name = u.getQueryParameter("name");
            String code = u.getQueryParameter("code");
            String riskLv = u.getQueryParameter("leve");
            String type = u.getQueryParameter("type");
            String purc = u.getQueryParameter("purc");
            String x = u.getQueryParameter("chas");
            String tpcn = u.getQueryParameter("tpcn");
            String buyAction = u.getQueryParameter("buyaction");

            StringBuilder log = new StringBuilder();
            // Logged as "1;code" for a valid user and "0;code" otherwise.
            log.append(GlobalInfo.getInstance().isValidUser() ? "1" : "0");
            log.append(';');
            log.append(code);
            UserActionLog.getInstance().onSave(5035, log.toString());

            FundData data = new FundData();

            data.setName(name);

            data.setCode(code);

            if (com.jalvotra.fund.util.Helper.isValidString(buyAction)) {
                data.setBuyAction(buyAction);
            } else {
                // "P" is the buy action used when the URL has no buyaction value.
                data.setBuyAction("P");
            }

            // One try block covers all the numeric fields, so a bad type skips the risk level and
            // purchase status too. The fund is still purchased with those fields left unset.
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

    /**
     * read, note and getRed do nothing here; their rules are still consumed by overrideUrl.
     */
    public void read(String url) {
    };

    public void note(String url) {
    }

    public void getRed() {
    }

    /**
     * Opens the trading screen in mode 1 (buy) with the fund as an extra; a null item is ignored.
     */
    public void purchaseFund(FundData item) {
        if (item != null) {
            Intent intent = com.jalvotra.fund.util.Helper.getLanrovanIntent(getBaseActivity(), FundTradingActivity.class);
            intent.putExtra("extra_fund", item);
            intent.putExtra("type", 1);
            startActivityForResult(intent, RC_FUND_BUY);
        }
    }

    private void share(String url) {
        if (Global.sActionListener != null) {
            Global.sActionListener.onShare(url);
        }
    }

    /**
     * Uses the same ":"-to-"?" rewrite as purchaseFund so the redeem parameters can be read as a
     * query string.
     */
    public void redeemFund(String url) {
        try {
            if (url.contains("redeem:")) {
                url = url.replace("redeem:", "redeem?");
            }
            Uri u = Uri.parse(url);
            String name = u.getQueryParameter("name");
            String code = u.getQueryParameter("code");

            String usableR = u.getQueryParameter("usableRemainShare");
            String bankAccount = u.getQueryParameter("bankAccount");
            String bankName = u.getQueryParameter("bankName");
            String mode = u.getQueryParameter("mode");
            String acceptMethods = u.getQueryParameter("acco");
            String tradeAccount = u.getQueryParameter("tradeAccount");

            UserActionLog.getInstance().onSave(5058, bankName);

            FundTradeData data = new FundTradeData();
            data.setName(name);
            data.setCode(code);
            data.setBankAccount(bankAccount);
            data.setBankName(bankName);
            data.setTradeAccount(tradeAccount);
            // Separate try blocks, so a bad mode does not stop the share value from being set.
            // Example: mode "0" turns quick redeem off, and "2" turns it on.
            try {
                data.setIsCanQuickRedeem(Integer.valueOf(mode) > 0 ? true : false);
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

    /**
     * Same screen as purchase, opened in mode 2 (redeem) with RC_FUND_REDEEM.
     */
    public void redeemFund(FundTradeData item) {
        if (item != null) {
            Intent intent = com.jalvotra.fund.util.Helper.getLanrovanIntent(getBaseActivity(), FundTradingActivity.class);
            intent.putExtra("extra_fund", item);
            intent.putExtra("type", 2);
            startActivityForResult(intent, RC_FUND_REDEEM);
        }
    }

    /**
     * Passes eventId and eventArgument to the host listener. A missing or non-numeric eventId is
     * logged and the event is dropped.
     */
    public void userAction(String url) {
        Uri u = Uri.parse(url);
        String id = u.getQueryParameter("eventId");
        String log = u.getQueryParameter("eventArgument");
        try {
            int i = Integer.valueOf(id);
            if (Global.sActionListener != null) {
                Global.sActionListener.onBiPoint(i, log);
            }
        } catch (Exception e) {
            Frame.logFile(e);
        }
    }

    /**
     * The person rule is consumed here but has no effect; since this method is private, subclasses
     * cannot override it.
     */
    private void gotoPersonCenter() {
    };

    private void gotoSetting() {
        if (Global.sActionListener != null) {
            Global.sActionListener.onSetting();
        }
    }

    /**
     * Hook called for assets URLs before dispatch continues; it does nothing in this class.
     */
    public void saveMyAssetsUrl(String url) {
    };

    /**
     * Takes the text that Helper.getSubStr returns for the goto prefix and the "&hurl" marker, and
     * opens it as a new fragment.
     */
    public void gotoWeb(String url) {
        String redirect = com.jalvotra.fund.util.Helper.getSubStr(url, RULE_GOTO, "&hurl");
        goToWebFragment(this, redirect);
    }

    /**
     * http and https targets open in a LanrovanBaoWebFragment. Any other scheme gets a new
     * BaseFundWebFragment, so app-scheme pages keep this URL routing.
     */
    public static void goToWebFragment(BaseFragment baseFragment, String redirect) {
        Uri parseUri = Uri.parse(redirect);
        if (BaseWebFragment.isHttpOrHttpsScheme(parseUri.getScheme())) {
            LanrovanBaoWebFragment lanrovanFundWebFragment = new LanrovanBaoWebFragment();
            lanrovanFundWebFragment.setRedirect(parseUri.toString());
            baseFragment.add(lanrovanFundWebFragment);
        } else {
        	BaseFundWebFragment baseFundWebFragment = new BaseFundWebFragment();
        	baseFundWebFragment.setRedirect(parseUri.toString());
        	baseFragment.add(baseFundWebFragment);
        }
    }

    /**
     * Hook for the gotoNew rule; it does nothing here.
     */
    public void popNewActivity(String url) {
    };

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void closeHome() {
        getBaseActivity().finish();
    }

    public void callBack(String url) {
        Uri parseUri = Uri.parse(url);
        String function = parseUri.getQueryParameter("function");
        // Only a dotted JavaScript identifier such as "app.onResult" is accepted. A missing or
        // non-matching name returns without loading anything.
        if (function == null || !function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        // Calls the named function on window.top with generateParam's result as one double-quoted
        // string argument.
        String redirectUrl = "javascript:window.top." + function + "(\"" + generateParam() + "\")";
        mWebView.loadUrl(redirectUrl);
    }

    /**
     * jsFunction must already include its call syntax, for example "refresh()", since only
     * "javascript:window.top." is put in front; empty input is ignored.
     */
    @Override
    public void executeFragment(String jsFunction) {
        if (!TextUtils.isEmpty(jsFunction)) {
            mWebView.loadUrl("javascript:window.top." + jsFunction);
        }
    }

    /**
     * The try/catch inside the script keeps a page without forceReload from raising an error.
     */
    public void forceWebView() {
        mWebView.loadUrl("javascript:try{window.top.forceReload()}catch(e){}");
    }
}

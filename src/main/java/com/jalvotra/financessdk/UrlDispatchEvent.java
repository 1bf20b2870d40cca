/*
 * Turns a URL coming from SDK web pages into an app action and runs it against the given activity.
 * dispatch parses the URL once and takes the first matching branch in a fixed order. Http links
 * open a web or forum screen, and close or callback actions finish the screen or talk back to the
 * page through broadcasts. Buy and redeem actions open the fund trading screen after a login and
 * authorization check, a "share" host goes to the host app's share hook, and anything else is
 * handed to the host app to open. Results of started screens come back to the activity by request
 * code.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.BroadcastManager;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.mode.task.BaseTask;
import com.jalvotra.financessdk.open.IExtensionRequestActionListener;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.IntentHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.StrongUtils;
import com.lanrovan.lib.common.utils.StrUtils;

import java.security.InvalidParameterException;
import java.util.Date;

public class UrlDispatchEvent {

    public static final String logTag = UrlDispatchEvent.class.getSimpleName();

    Activity activity;
    private String url;
    private Intent intent;
    /**
     * needResult and requestCode only decide how startIntent launches the http-link screen; the
     * buy, redeem and authorization screens use fixed request codes.
     */
    private boolean needResult = false;
    private int requestCode = 0;
    private Object extra;

    public UrlDispatchEvent(Activity context, String url, boolean needResult, int requestCode) {
        this(context, url, needResult, requestCode, null);
    }

    public UrlDispatchEvent(Activity context, String url, boolean needResult, int requestCode, Object extra) {
        this.activity = context;
        this.url = url;
        this.needResult = needResult;
        this.requestCode = requestCode;
        this.extra = extra;
    }

    protected boolean isValidUrl(String link) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            String h = uri.getHost();
            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(h)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns false only when a buy or redeem link is stopped by the login or authorization check.
     * Every other handled branch returns true, and an invalid URL throws InvalidParameterException
     * instead.
     */
    public boolean dispatch() {
        boolean dispatched = true;
        if (!isValidUrl(url)) {
            throw new InvalidParameterException("url is Illegal");
        }

        Uri link = Uri.parse(url);
        String h = link.getHost();
        String s = link.getScheme();

        // The scheme check runs first, so an http link never reaches the action checks below.
        if (FinanceLinkManager.isHttpScheme(s)) {
            if (FinanceLinkManager.isBbsHost(link)) {
                intent = BBSApplication.buildBbsIntent(activity, url);
            } else {
                intent = Helper.createIntent(activity, WebBaseActivity.class);
                intent.putExtra("from_url", url);
            }
            startIntent(intent);
        } else if (FinanceLinkManager.isCloseAction(s, h)) {
            activity.finish();
        } else if (FinanceLinkManager.isCallbackAction(s, h)) {
            // action decides whether login must happen first; function names a page JavaScript
            // function to call back.
            String action = link.getQueryParameter("action");
            final String functionName = link.getQueryParameter("function");
            if (!TextUtils.isEmpty(action)) {
                // "forcelogin" and "relogin" always trigger login. "needlogin" triggers it only
                // when the user is not yet logged in; otherwise it falls through to the direct
                // callback below.
                boolean isRelogin = "forcelogin".equalsIgnoreCase(action)
                        || "relogin".equalsIgnoreCase(action);
                if (("needlogin".equalsIgnoreCase(action) && !JalvotraFundEnv.getAppInfoExtractWrap()
                        .isLogin())
                        || isRelogin) {
                    final boolean loginForced =  isRelogin;
                    JalvotraFundEnv.getFinanceCallbackWrap().requestLogin(activity, new IExtensionRequestActionListener() {
                        @Override
                        public void onExtensionRequested() {
                            // do nothing
                        }

                        @Override
                        public void onRequestFinished(boolean loginSuccess, String msg, Bundle data) {
                            // The outcome is broadcast as "login_success" or "login_failure".
                            // need_reload is false for a forced relogin and true for needlogin, so
                            // a relogin broadcast carries need_reload=false.
                            Intent intent = new Intent(loginSuccess ? "login_success"
                                    : "login_failure");
                            intent.putExtra("need_reload", !loginForced);
                            BroadcastManager.sendBroadcast2(activity, intent);
                            if (loginSuccess) {
                                sendJsFunction(functionName);
                            }
                        }
                    });
                    // Returns before the direct callback below, so in this path the JS function is
                    // called only after a successful login.
                    return dispatched;
                }
            }

            // Reached with no action, an unrecognised action, or needlogin when the user is
            // already logged in.
            sendJsFunction(functionName);
        }

        // do buy action
        else if (FinanceLinkManager.isBuyAction(s, h)) {
            // When not authorized, the login or authorization flow has already been started and no
            // trading screen opens.
            if (!ensureAuthorized()) {
                return false;
            }
            try {
                String fundName = link.getQueryParameter("name");
                String fundCode = link.getQueryParameter("code");
                String buyAction = link.getQueryParameter("buyaction");
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5485, "1;" + fundCode);
                JalvotraFundEnv.getActionRecord()
                        .recordByNameWithParams("btn_fund_buy",
                                GlobalHelper.buildTypeIdMap("1", fundCode));

                FundData data = new FundData();
                data.setName(fundName);
                data.setCode(fundCode);
                // A missing or empty buyaction defaults to "P". type, leve and purc use 0 as the
                // fallback passed to parseInt, so a missing "type" gives 0.
                data.setBuyAction(StrUtils.isNotEmpty(buyAction) ? buyAction : "P");
                data.setChas(link.getQueryParameter("chas"));
                data.setTpcn(link.getQueryParameter("tpcn"));
                data.setType(StrongUtils.parseInt(link.getQueryParameter("type"), 0));
                data.setLeve(StrongUtils.parseInt(link.getQueryParameter("leve"), 0));
                data.setPurc(StrongUtils.parseInt(link.getQueryParameter("purc"), 0));
                Intent it = IntentHelper.createIntentWithFlags(
                        activity, FundTradingActivity.class);
                it.putExtra("extra_fund", data);
                it.putExtra("type", 1);
                // Opens the trading screen in buy mode (type 1) with request code 101, whatever
                // requestCode holds.
                activity.startActivityForResult(it, 101);
            } catch (Exception e) {
                // Any failure while reading the link or starting the screen is logged, and
                // dispatch still returns true.
                SDKLog.error(logTag, "function:doActionFundBuy", e);
            }
        }
        //普通赎回
        else if (FinanceLinkManager.isNormalRedeemAction(s, h)) {
            if (!ensureAuthorized()) {
                return false;
            }
            try {
                String fundName = link.getQueryParameter("name");
                String fundCode = link.getQueryParameter("code");
                String shares = link.getQueryParameter("usableRemainShare");
                String bankAccount = link.getQueryParameter("bankAccount");
                String bankName = link.getQueryParameter("bankName");
                String type = link.getQueryParameter("mode");
                link.getQueryParameter("acco");
                String tradeAccount = link.getQueryParameter("tradeAccount");
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5488, bankName);
                JalvotraFundEnv.getActionRecord()
                        .recordByNameWithParams("btn_fund_reedem",
                                GlobalHelper.buildEventMap(bankName));

                FundTradeData data = new FundTradeData();
                data.setName(fundName);
                data.setCode(fundCode);
                data.setBankAccount(bankAccount);
                data.setBankName(bankName);
                data.setTradeAccount(tradeAccount);
                try {
                    // Any positive mode sets the flag: "1" gives true and "0" gives false. A
                    // missing or non-numeric mode is logged and the field keeps whatever
                    // FundTradeData gives it.
                    data.setMode(Integer.valueOf(type).intValue() > 0);
                } catch (Exception e) {
                    SDKLog.error(logTag, "function:doActionFundRedeem", e);
                }
                try {
                    // The share count is handled the same way: "12.5" becomes 12.5f, while a
                    // missing or unparsable value is logged and left unset.
                    data.setUsableRemainShare(Float.valueOf(shares).floatValue());
                } catch (Exception e) {
                    SDKLog.error(logTag, "function:doActionFundRedeem", e);
                }
                Intent it = IntentHelper.createIntentWithFlags(
                        activity, FundTradingActivity.class);
                it.putExtra("extra_fund", data);
                it.putExtra("type", 2);
                // Redeem is trading type 2 with request code 102.
                activity.startActivityForResult(it, 102);
            } catch (Exception e) {
                SDKLog.error(logTag, "function:doActionFundRedeem", e);
            }
        }
        else if ("share".equalsIgnoreCase(h)) {
            JalvotraFundEnv.getFinanceCallbackWrap().share(activity, url, new IRequestActionListener() {

                @Override
                public void onRequestFinished(boolean ok, String msg, Bundle data) {
                    // After a successful share, the device info is reported with the current time;
                    // the report result is ignored.
                    if (ok) {
                        SDKGlobalConfig.getRemoteService()
                                .reportDevice(new Date(), GlobalHelper.buildDeviceInfo(),
                                        new ResponseHandle<Boolean>() {

                                            @Override
                                            public void onResult(Boolean result) {

                                            }
                                        });
                    }
                }
            });
        } else {
            // Any URL not matched above is left for the host app to open.
            JalvotraFundEnv.getFinanceCallbackWrap().openUrl(activity, url);
        }

        return dispatched;
    }

    /**
     * A null intent starts nothing. With needResult, the activity receives the result under
     * requestCode.
     */
    private void startIntent(Intent intent) {
        if (intent != null) {
            if (needResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    private void sendJsFunction(String jsFun) {
        // Only a bare or dotted identifier passes, so "page.onLoginDone" is broadcast as
        // load_js_function. "done()", "a b", null or an empty string is dropped without notice.
        if (!TextUtils.isEmpty(jsFun) && jsFun.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            Intent intent = new Intent("load_js_function");
            intent.putExtra("js_function", jsFun);
            BroadcastManager.sendBroadcast2(activity, intent);
        }
    }

    /**
     * If the user is not logged in, this starts login and returns false. If logged in, it returns
     * true when any of the temporary auth flag, the bind flag or a non-empty token is stored.
     * Otherwise it starts the authorization chain and returns false, and the original action is
     * not resumed here.
     */
    private boolean ensureAuthorized() {
        boolean ok = false;
        if (!JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
            FinanceLinkManager.loginWithCallback(activity);
        } else {
            ProfileUser profileUser = new ProfileUser(activity);
            boolean hasTempAuth = profileUser.getBoolean("user_person_temp_auth", false);
            boolean hasBind = profileUser.getBoolean("user_person_check_is_bind", false);
            boolean hasSeltadexToken = StrUtils
                    .isNotEmpty((CharSequence) profileUser.getString("user_seltadex_token", null));

            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.info(logTag, "user_person_tmep_auth:" + profileUser.getBoolean("user_person_temp_auth", false));
                SDKLog.info(logTag, "user_person_check_is_bind:" + profileUser.getBoolean("user_person_check_is_bind", false));
                // Only whether the token is null is logged, never its value.
                SDKLog.info(logTag, "user_seltadex_token:" + (profileUser.getString("user_seltadex_token", null) == null ? null : "***"));
            }

            if (hasTempAuth || hasBind || hasSeltadexToken) {
                ok = true;
            } else {
                startAuthorization();
            }
        }
        return ok;
    }

    private void startAuthorization() {
        // The chain reports back asynchronously, and success needs no action here. On failure, the
        // auth screen opens with request code 105 only when the chain asks for it and the bind
        // flag, read through the app context, is still false. Otherwise a non-empty error message
        // is shown as a toast.
        JalvotraFundEnv.runAuthChain(new BaseTask.ITaskFinishListener() {

            @Override
            public void onTaskFinished(boolean successful, boolean launchAuthActivity, String errorMsg) {
                if (!successful) {
                    if (launchAuthActivity) {
                        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());

                        boolean bindUser = profileUser.getBoolean("user_person_check_is_bind", false);
                        if (!bindUser) {
                            Intent intent = Helper.createIntent(activity, PersonInfoAuthActivity.class);
                            activity.startActivityForResult(intent, 105);
                        }
                    } else if (!TextUtils.isEmpty(errorMsg)) {
                        JalvotraFundEnv.getUserToast().show(errorMsg);
                    }
                }
            }
        });
    }
}

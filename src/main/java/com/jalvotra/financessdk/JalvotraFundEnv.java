/*
 * Static holder for the finance SDK's process-wide state: the app context, the debug, test and
 * sandbox flags, the base URL and four wrapper objects. Host delegates are plugged into these
 * wrappers, and getters hand out the wrappers themselves, so a reference taken earlier keeps
 * working after the delegate is replaced. The class also builds the SDK's entry points: fragments,
 * the auth task chain, and web pages opened in WebBaseActivity from URLs made of the base URL, a
 * path, a back_url pair and the common query. getAppContext, and through it getAuthInfo, goes
 * through checkInitialized, so initContext must run first.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.app.fragment.FinanceMarketFragment;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.app.fragment.PreviousSoldOutFragment;
import com.jalvotra.financessdk.app.fragment.SdkAssetsFragment;
import com.jalvotra.financessdk.data.AuthInfoResult;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.mode.task.BaseTask;
import com.jalvotra.financessdk.mode.task.ChainTaskManage;
import com.jalvotra.financessdk.mode.task.CheckFund123BindAuthInfoTask;
import com.jalvotra.financessdk.mode.task.QueryUserSourceTokenTask;
import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.financessdk.open.AppInfoExtract;
import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.UserToast;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.jalvotra.financessdk.utils.StrongUtils;
import com.jalvotra.financessdk.wrap.ActionRecordWrap;
import com.jalvotra.financessdk.wrap.AppInfoExtractWrap;
import com.jalvotra.financessdk.wrap.FinanceCallbackWrap;
import com.jalvotra.financessdk.wrap.UserToastWrap;
import com.lanrovan.idl.client.RpcAppLocation;

public class JalvotraFundEnv {

    public static boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    private static Context appContext;
    private static boolean debugEnabled = false;
    private static boolean testEnvEnabled = false;
    private static boolean sandboxEnabled = false;
    private static boolean noticeEnabled = false;
    /**
     * Created once and final; the set methods swap the delegate inside each wrapper and never
     * replace the wrapper.
     */
    private static final ActionRecordWrap actionRecordWrap = new ActionRecordWrap();
    private static final UserToastWrap userToastWrap = new UserToastWrap();
    private static final AppInfoExtractWrap appInfoExtractWrap = new AppInfoExtractWrap();
    private static final FinanceCallbackWrap financeCallbackWrap = new FinanceCallbackWrap();

    /**
     * Becomes true in initContext; nothing in this class sets it back.
     */
    private static boolean initialized = false;
    /**
     * Default host, replaced by setBaseUrl; the page-opening methods build every URL from it.
     */
    private static String baseUrl = "https://www.finance.example";


    /**
     * Guarded by checkInitialized, so a call before initContext fails StrongUtils' state check
     * with the message shown there.
     */
    public static Context getAppContext() {
        checkInitialized();
        return appContext;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setTestEnvEnabled(boolean enabled) {
        testEnvEnabled = enabled;
    }

    public static boolean isTestEnvEnabled() {
        return testEnvEnabled;
    }

    public static void setSandboxEnabled(boolean enabled) {
        sandboxEnabled = enabled;
    }

    public static boolean isSandboxEnabled() {
        return sandboxEnabled;
    }

    /**
     * The same URL is also registered as the RPC location under the keys "finance" and "pay", so
     * RPC calls and the web pages share one host.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        RpcAppLocation.put("finance", url);
        RpcAppLocation.put("pay", url);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Stores the context as given and marks the SDK as initialized.
     */
    public synchronized static void initContext(final Context context) {
        appContext = context;
        initialized = true;
    }

    /**
     * True registers the login handlers and false the URL handlers.
     */
    public static void switchLinkManager(boolean login) {
        if (login) {
            FinanceLinkManager.registerLoginHandlers();
        } else {
            FinanceLinkManager.registerUrlHandlers();
        }
    }


    /**
     * A null context does nothing; otherwise the session is cleared first and then the cached
     * files.
     */
    public static synchronized void initConfig(final Context context) {
        if (context != null) {
            SDKGlobalConfig.clearSession(context);
            clearCachedPositions();//清除缓存
        }
    }

    /**
     * Removes the two stored lists by file name.
     */
    private static void clearCachedPositions() {
        MsgPackStorageUtils.deleteFile("positionList");
        MsgPackStorageUtils.deleteFile("tradesListInfo");
    }

    public static synchronized void setActionRecord(ActionRecord ar) {
        actionRecordWrap.setDelegate(ar);
    }

    public static synchronized void setUserToast(UserToast ut) {
        userToastWrap.setToast(ut);
    }

    public static synchronized void setAppInfoExtract(AppInfoExtract extract) {
        appInfoExtractWrap.setExtractor(extract);
    }

    public static synchronized void setFinanceCallback(FinanceCallback callback) {
        financeCallbackWrap.setCallback(callback);
    }

    /**
     * Returns the wrapper, typed as ActionRecord, not the delegate set in setActionRecord.
     */
    public synchronized static ActionRecord getActionRecord() {
        return actionRecordWrap;
    }

    public synchronized static UserToast getUserToast() {
        return userToastWrap;
    }

    public synchronized static FinanceCallbackWrap getFinanceCallbackWrap() {
        return financeCallbackWrap;
    }

    public synchronized static AppInfoExtractWrap getAppInfoExtractWrap() {
        return appInfoExtractWrap;
    }

    private static void checkInitialized() {
        StrongUtils.checkState(initialized, "Finance SDK must Initializer");
    }


    /**
     * Reads the user's stored profile values with defaults of false, empty string and 0, so with
     * no stored data the result is unbound, unverified and empty.
     */
    public static AuthInfoResult getAuthInfo() {
        AuthInfoResult result = new AuthInfoResult();
        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
        result.isBind =  profileUser.getBoolean("user_person_check_is_bind", false);
        result.isVerify =  profileUser.getBoolean("user_verify", false);
        result.idCard = profileUser.getString("user_idcard", "");
        result.email = profileUser.getString("user_finances_email", "");
        result.phone = profileUser.getString("user_finances_phone", "");
        result.name = profileUser.getString("user_name", "");
        result.phoneVerifyStatus = profileUser.getInt("user_phone_is_verify", 0);
        result.emailVerifyStatus = profileUser.getInt("user_email_is_verify", 0);
        return result;
    }

    public static Fragment createFinanceMarketFragment(int productType) {
        return FinanceMarketFragment.newInstance(productType);
    }

    public static Fragment createAssetsFragment() {
        return new SdkAssetsFragment();
    }

    public static Fragment createOtherFinanceFragment() {
        return new OtherFinanceFragment();
    }

    @Deprecated
    public static Fragment createPreviousSoldOutFragment() {
        return new PreviousSoldOutFragment();
    }

    /**
     * Adds the bind-auth check and then the source-token query, and passes the caller's listener
     * to start.
     */
    public static void runAuthChain(BaseTask.ITaskFinishListener all) {
        ChainTaskManage chainTaskManage = new ChainTaskManage();
        chainTaskManage.addTask(new CheckFund123BindAuthInfoTask());
        chainTaskManage.addTask(new QueryUserSourceTokenTask());
        chainTaskManage.start(all);
    }


    public static void openPasswordPage(Activity activity) {
        // The resulting URL is the base URL, then the password path, the back_url pair, "&app",
        // "&lanrovanClientNav=0&" and the common query.
        StringBuilder sb = new StringBuilder(getBaseUrl());
        sb.append("/m/wacpay/pwd/index.htm?");
        sb.append(GlobalHelper.buildQueryPair("back_url", "finance://close"));
        sb.append("&app");
        sb.append("&lanrovanClientNav=0&");
        sb.append(GlobalHelper.buildCommonQuery());
        Intent intent = Helper.createIntent(activity, WebBaseActivity.class);
        intent.putExtra("from_url", sb.toString());
        activity.startActivity(intent);
    }

    public static void openBalancePage(Activity activity) {
        // The title comes from a string resource, and not_use_web_title set to true passes that
        // flag to WebBaseActivity alongside it.
        Intent intent = Helper.createIntent(activity, WebBaseActivity.class);
        intent.putExtra("title", activity.getString(R.string.fin_sdk_balance));
        intent.putExtra("not_use_web_title", true);
        StringBuilder sb = new StringBuilder(getBaseUrl());
            sb.append("/m/wacpay/balance/balance.htm?");
            sb.append(GlobalHelper.buildQueryPair("back_url", "finance://close"));
            sb.append("&lanrovanClientNav=0&");
            sb.append(GlobalHelper.buildCommonQuery());
        intent.putExtra("from_url", sb.toString());
        activity.startActivity(intent);
    }

    public static void openBalanceProductPage(Activity activity) {
        Intent intent = Helper.createIntent(activity, WebBaseActivity.class);
        intent.putExtra("title", activity.getString(R.string.fin_sdk_balance_product));
        intent.putExtra("not_use_web_title", true);
        StringBuilder sb = new StringBuilder(getBaseUrl());
            sb.append("/m/wacpay/sxb/index.htm?");
            // This path adds the needLogin and need_login=1 parameters before the back_url pair.
            sb.append("needLogin&need_login=1&");
            sb.append(GlobalHelper.buildQueryPair("back_url", "finance://close"));
            sb.append("&lanrovanClientNav=0&");
            sb.append(GlobalHelper.buildCommonQuery());
        intent.putExtra("from_url", sb.toString());
        activity.startActivity(intent);
    }

    public static void openHuoqibaoPage(Activity activity) {
        Intent intent = Helper.createIntent(activity, WebBaseActivity.class);
        intent.putExtra("title", activity.getString(R.string.fin_sdk_huoqibao_balance_product));
        intent.putExtra("not_use_web_title", true);
        StringBuilder sb = new StringBuilder(getBaseUrl());
            // Same URL layout as the balance product page, with its own path and title.
            sb.append("/m/wacpay/hqb/holding/index.htm?");
            sb.append("needLogin&need_login=1&");
            sb.append(GlobalHelper.buildQueryPair("back_url", "finance://close"));
            sb.append("&lanrovanClientNav=0&");
            sb.append(GlobalHelper.buildCommonQuery());
        intent.putExtra("from_url", sb.toString());
        activity.startActivity(intent);
    }
}

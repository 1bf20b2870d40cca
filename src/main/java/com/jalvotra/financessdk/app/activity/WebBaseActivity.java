/*
 * Web page activity that hosts a FinanceWebFragment for the launching URL and reacts to login,
 * payment and JavaScript-call broadcasts; its receiver is registered in onCreate and unregistered
 * in onDestroy. Results from fund buy and redeem screens are recorded as events, and a failed one
 * closes the page. After a payment success URL has loaded, finish broadcasts "pay_success" and
 * delays the real close by one second. Static state shared by all instances records when the app
 * last left the foreground: resuming after more than 60 seconds away turns the sandbox off, and
 * with the sandbox off in a test environment each resume requests a local password.
 */
package com.jalvotra.financessdk.app.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.FinanceWebFragment;
import com.jalvotra.financessdk.manager.BroadcastManager;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.web.IWebCallback;
import com.lanrovan.wacwebview.WvWebViewActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

import java.util.List;

public class WebBaseActivity extends WvWebViewActivity implements IWebCallback {
    private static final String TAG = WebBaseActivity.class.getSimpleName();

    /**
     * Shared by all instances. onStop sets it when the app leaves the foreground and the next
     * onResume clears it, so the timeout check runs once per return.
     */
    public static boolean mIsBack = true;
    public static final int EXIT_DURATION_TIME = 60 * 1000;
    /**
     * Time in milliseconds of the last onStop that found the app out of the foreground; 0 means
     * none yet, which skips the sandbox timeout.
     */
    private static long sLastExitTime = 0;

    public final static int RC_FUND_BUY = 101;
    public final static int RC_FUND_REDEEM = 102;
    public final static int RC_PERSON_INFO_AUTH = 105;

    public static final String TOKEN_FAILURE = "token_failure";
    public static final String PAY_SUCCESS_URL_FLAG = "/finance/h5/pay-ret.action";
    public static final String NEED_RELOGIN = "relogin";
    public static final String CLOSE_URL = "lanrovan://close";
    public static final String NOT_USE_WEB_TITLE = "not_use_web_title";
    private static final long GO_BACK_PROCESS_TIME = 1000;
    protected boolean mNotUseWebTitle;

    /**
     * Set when the page loads a login URL and cleared by either login broadcast.
     */
    protected boolean mLoginStatus;
    /**
     * Set once a payment success URL has loaded; finish then takes the delayed path.
     */
    protected boolean mSendGoBackAction;
    FinanceWebFragment mWebFragment;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcastActions(context, intent);
        }
    };


    final void handleBroadcastActions(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("login_success".equals(action)) {
                mLoginStatus = false;
                // need_reload defaults to true, so a login success without that extra still calls
                // webReload.
                boolean relogin = intent.getBooleanExtra("need_reload", true);
                if (relogin) {
                    webReload();
                }
            } else if ("login_failure".equals(action)) {
                mLoginStatus = false;
            } else if ("pay_success".equals(action)) {
                webGoBack();
            } else if ("load_js_function".equals(action)) {
                String jsFunctionName = intent.getStringExtra("js_function");
                // Calls window.top.<js_function> with the common query string as its one argument,
                // inside try/catch so a missing function raises no page error. Example:
                // js_function "refresh" gives javascript:try{window.top.refresh('...')}catch(e){}.
                String jsString = "javascript:try{window.top." + jsFunctionName + "('" + GlobalHelper.buildCommonQuery() + "')}catch(e){}";
                if (getWebView() != null) {
                    getWebView().loadUrl(jsString);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNotUseWebTitle = getIntent().getBooleanExtra(NOT_USE_WEB_TITLE, false);
        SDKLog.c(TAG, "load url: " + mOriginUrl);
        // Registration happens after super.onCreate and is paired with unregisterReceiver2 in
        // onDestroy.
        BroadcastManager.registerReceiver2(this, mReceiver, "login_success", "login_failure", "pay_success", "load_js_function");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Swaps the library's custom title layout for the SDK's own; every other layout passes
        // through unchanged.
        if (layoutResID == R.layout.wv_custom_title) {
            layoutResID = R.layout.fin_sdk_wv_custom_title;
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected void setCustomTitle(CharSequence title) {
        // The page title is applied unless NOT_USE_WEB_TITLE was set and the activity already has
        // a non-empty title.
        if (!mNotUseWebTitle || TextUtils.isEmpty(getTitle())) {
            super.setCustomTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The boolean says whether the result was RESULT_OK. If handleSmResult returns true the
        // activity is already finishing and nothing else runs; otherwise a return from the
        // person-info auth screen calls webReload.
        if (!handleSmResult(resultCode == RESULT_OK, requestCode)) {
            switch (requestCode) {
                case RC_PERSON_INFO_AUTH:
                    webReload();
                    break;
                default:

                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        BroadcastManager.unregisterReceiver2(this, mReceiver);
        super.onDestroy();
    }

    private void webReload() {
        if (mWebFragment != null) {
            mWebFragment.buildUserAgentSuffix();
        }
    }

    private void webGoBack() {
        if (mWebFragment != null) {
            mWebFragment.takePhotoWithCamera();
        }
    }

    private void handleShareResult(boolean success) {
        final String status = success ? "1" : "0";
        getWebView().loadUrl("javascript:wacClient_callback({status:" + status + "});");
    }

    /**
     * Its second argument carries the request code. Buy and redeem results are recorded with
     * status "1" for RESULT_OK and "0" otherwise. Only a failed buy or redeem finishes and returns
     * true, so a successful one still falls through to the caller's switch.
     */
    private boolean handleSmResult(boolean smResultOk, int resultCode) {
        boolean result = false;
        String status = smResultOk ? "1" : "0";
        if (resultCode == RC_FUND_BUY) {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5486, status);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_buy_result", GlobalHelper.buildEventMap(status));
        } else if (resultCode == RC_FUND_REDEEM) {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5489, status);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("btn_fund_reedem_result", GlobalHelper.buildEventMap(status));
        }
        if (!smResultOk && (resultCode == RC_FUND_BUY || resultCode == RC_FUND_REDEEM)) {
            finish();
            result = true;
        }
        return result;
    }

    @Override
    protected WvWebViewFragment installWebViewFragment() {
        // After the activity is recreated, the fragment manager may already hold a
        // FinanceWebFragment under TAG; reusing it avoids a second instance for mOriginUrl.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null && fragment instanceof FinanceWebFragment) {
            mWebFragment = (FinanceWebFragment) fragment;
        } else {
            mWebFragment = FinanceWebFragment.newInstance(mOriginUrl);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.wv_content, mWebFragment, TAG);
        ft.commit();
        return mWebFragment;
    }

    @Override
    public void onLoadLoginUrl() {
        mLoginStatus = true;
    }

    @Override
    public void onLoadPaySuccessUrl() {
        mSendGoBackAction = true;
    }

    @Override
    public void finish() {
        if (mSendGoBackAction && getWebView() != null && mWebFragment != null) {
            mWebFragment.pickFromGallery();
            // The receiver is removed before "pay_success" is sent so this activity does not
            // handle its own broadcast. The real finish runs GO_BACK_PROCESS_TIME (1000 ms) later,
            // on a Handler bound to the current thread's looper.
            BroadcastManager.unregisterReceiver2(this, mReceiver);
            BroadcastManager.sendAction(this, "pay_success");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebBaseActivity.super.finish();
                }
            }, GO_BACK_PROCESS_TIME);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        if (mIsBack) {
            mIsBack = false;

            //超过60s重置沙盒环境
            //当前间隔超过60s
            if (sLastExitTime > 0 && Math.abs(sLastExitTime - System.currentTimeMillis()) > EXIT_DURATION_TIME) {
                sLastExitTime = 0;
                JalvotraFundEnv.setSandboxEnabled(false);
            }
        }

        // This check runs on every resume, not only after a return from the background.
        if (!JalvotraFundEnv.isSandboxEnabled() && JalvotraFundEnv.isTestEnvEnabled()) {
            JalvotraFundEnv.getFinanceCallbackWrap().requestLocalPassword(this);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flags are set only when the package's process is no longer in the foreground, so
        // moving between this app's own screens does not count as leaving.
        if (!isAppOnForeground()) {
            mIsBack = true;
            sLastExitTime = System.currentTimeMillis();
        }
    }

    private boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcessInfos) {
                // Only the process named after the package is matched; other processes of the app
                // are not considered.
                if (info.processName.equals(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call resets the resources' configuration to defaults, such as a font scale of 1.0,
        // so system display settings like font size do not change these resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }
}

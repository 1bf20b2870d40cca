/*
 * Answers the fund SDK's requests to the host app: SDK startup, login, sharing, opening URLs,
 * logout, token failure and the gesture lock. The Activity-based methods forward to Context-based
 * ones, so each behavior lives in one place. The two request methods report back through
 * IRequestActionListener with only the boolean filled in and both other arguments null.
 */
package com.quarevan.financial.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.GestureActivity_;
import com.quarevan.financial.financesdk.open.FinanceCallback;
import com.quarevan.financial.gesturelock.GestureLockManager;
import com.quarevan.financial.gesturelock.GestureStatusManager;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.util.LoginUtil;
import com.quarevan.financial.util.ShareUtil;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundInitializer;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.lanrovan.lib.common.sdk.SDKManager;

/** The app's side of both fund SDK copies' FinanceCallback. */
public class FinanceCallbackImp implements FinanceCallback, com.jalvotra.financessdk.open.FinanceCallback {
    @Override
    public void initSdk(Context context) {
        // Passes the application context rather than the caller's, together with the environment's
        // base URL.
        JalvotraFundInitializer.init(context.getApplicationContext(), JalvotraFundEnv.getBaseUrl());
    }

    /** The SDK's login request: the app's login page, answered with its outcome. */
    @Override
    public void requestAction(Context context, final IRequestActionListener listener) {
        // The listener receives true only when the login page returns RESULT_OK; any other result
        // code reports false.
        Intent intent = LoginUtil.createLoginIntent(context, (requestCode, resultCode, data) ->
                listener.onRequestFinished(resultCode == Activity.RESULT_OK, null, null));
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** The SDK's share link, shared through the app's share. */
    @Override
    public void requestActionWithParam(Context context, String url, IRequestActionListener listener) {
        // The boolean from ShareUtil.shareUrl is reported at once, inside this call.
        listener.onRequestFinished(ShareUtil.shareUrl(context, url), null, null);
    }

    @Override
    public void openUrl(Activity activity, String url) {
        onOpenUrl(activity, url);
    }

    @Override
    public void logout(Context context) {
        UserCenterHelper.logout();
    }

    @Override
    public void onTokenFailure(Activity activity) {
        // The cast selects the Context overload; without it the call would resolve to this same
        // method and recurse endlessly.
        onTokenFailure((Context) activity);
    }

    @Override
    public void requestLocalPassword(Activity activity) {
        openGestureLock(activity);
    }

    @Override
    public void onTokenFailure(Context context) {
        // Acts only while a user is logged in, so once the logout below has run, later token
        // failures show no toast and navigate nowhere.
        if (SDKManager.getInstance().getHostInfoExtractor().isLogin()) {
            Frame.getInstance().showToast(context.getString(R.string.tokenFailure));
            UserCenterHelper.logout();
            IntentHelper.openRecommendTab(context);
        }
    }

    @Override
    public void onOpenUrl(Activity activity, String url) {
        WcbUrlDispatchEvent event = new WcbUrlDispatchEvent(activity, url, false, 0);
        // Any exception from dispatch is caught and printed, so a failing URL never propagates
        // back to the SDK caller.
        try {
            event.dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openGestureLock(Context context) {
        // Returns without opening anything unless setting 8 is "1".
        if (!GestureLockManager.isGestureLockEnabled()) {
            return;
        }
        // The shared status flag is set to true before the screen starts.
        GestureStatusManager.getInstance().setEnabled(true);
        Intent intent = new Intent(context, GestureActivity_.class);
        intent.putExtra("extra.type", 4);
        context.startActivity(intent);
    }
}

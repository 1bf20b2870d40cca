/*
 * Builds the intent that opens the universal login screen and routes its result to a caller's
 * listener. createLoginIntent checks the top activity first, wraps the listener for source
 * tracking when called from a web view screen, and stores a callback on the login activity that
 * forwards request and result codes.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.financesdk.open.IRequestActionListener;
import com.quarevan.financial.skyline.LoginSourceTrack;

import unnamed.AuthCallbackSlot;

public final class LoginUtil {

    /**
     * Returns null when the login screen is already on top, so callers must handle null. The
     * listener is stored statically on UniversalLoginActivity (resultCallback), so the latest call wins.
     */
    public static Intent createLoginIntent(Context context, IRequestActionListener listener) {
        if (isLoginActivityOnTop(context)) {
            return null;
        }
        if(context instanceof WacWebViewActivity){
            WacWebViewActivity wacWebViewActivity = (WacWebViewActivity) context;
            listener = LoginSourceTrack.createLoginListener(listener,
                    wacWebViewActivity, 0);
        }
        Intent intent = IntentHelper.createIntentForClass(context, UniversalLoginActivity.class);
        final IRequestActionListener resultListener = listener;
        UniversalLoginActivity.resultCallback = new AuthCallbackSlot() {
            @Override
            public void onResult(int requestCode, int resultCode) {
                // Only the two codes are forwarded; the data argument is always null.
                resultListener.onRequestAction(requestCode, resultCode, null);
            }
        };
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static boolean isLoginActivityOnTop(Context context) {
        String activityName = PackageUtils.getTopActivityName(context);
        if (activityName == null) {
            activityName = "";
        }
        // The top name is compared both as returned and with the package name prefixed, so either
        // a full class name or one beginning with a dot after the package matches.
        String activityFullName = context.getPackageName().concat(activityName);
        String loginActivityName = UniversalLoginActivity.class.getName();
        return loginActivityName.equals(activityName) || loginActivityName.equals(activityFullName);
    }
}

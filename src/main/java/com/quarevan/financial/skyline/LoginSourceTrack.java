/*
 * Wraps a request-action listener so that each login result is first sent as a tracking event and
 * then passed on to the wrapped listener, if there is one. The event carries the login source
 * given at creation, and a status of 1 for RESULT_OK or 2 for any other result. It also carries
 * the origin and current page URLs, read by reflection from the web view activity. The activity
 * reference is dropped after the first report, so later results on the same wrapper are sent with
 * null URLs.
 */
package com.quarevan.financial.skyline;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.quarevan.financial.financesdk.open.IRequestActionListener;

import java.lang.reflect.Field;

public final class LoginSourceTrack {

    public static IRequestActionListener createLoginListener(@Nullable IRequestActionListener listener, @Nullable WacWebViewActivity activity, int loginSource) {
        return new LoginActionListener(listener, activity, loginSource);
    }

    private static class LoginActionListener implements IRequestActionListener {

        private IRequestActionListener listener;
        private WacWebViewActivity activity;
        private Integer loginSource;

        LoginActionListener(IRequestActionListener listener, WacWebViewActivity activity, int loginSource) {
            super();
            this.listener = listener;
            this.activity = activity;
            this.loginSource = loginSource;
        }

        /**
         * Reports before forwarding, so the event is sent even when no listener was given. For
         * example, RESULT_CANCELED is reported as status 2.
         */
        @Override
        public void onRequestAction(int requestCode, int resultCode, Bundle data) {
            //登录成功或登录不成功
            reportLoginStatus(resultCode == Activity.RESULT_OK ? 1 : 2);
            if (listener != null) {
                listener.onRequestAction(requestCode, resultCode, data);
            }
        }

        private void reportLoginStatus(int loginStatus) {
            String originUrl = null;
            String currentUrl = null;
            // Follows mWacWebViewFragment, then that field's mController, then the controller's
            // mOriginUrl and mCurrentUrl, looking up each name on the field's declared type. If
            // any lookup or access fails, both URLs stay null. A failure between the two final
            // reads keeps only the origin URL.
            if (activity != null) {
                // Read the web page URLs from the activity's private fields via reflection
                try {
                    Field wacWebViewFragmentField = activity.getClass().getDeclaredField("mWacWebViewFragment");
                    Class wacWebViewFragmentFieldClass = wacWebViewFragmentField.getType();
                    Field controllerField = wacWebViewFragmentFieldClass.getDeclaredField("mController");
                    wacWebViewFragmentField.setAccessible(true);
                    controllerField.setAccessible(true);
                    Object wacWebViewFragmentObject = wacWebViewFragmentField.get(activity);
                    Object controllerObject = controllerField.get(wacWebViewFragmentObject);
                    Class controllerClass = controllerField.getType();
                    Field originUrlField = controllerClass.getDeclaredField("mOriginUrl");
                    Field currentUrlField = controllerClass.getDeclaredField("mCurrentUrl");
                    originUrlField.setAccessible(true);
                    currentUrlField.setAccessible(true);
                    originUrl = (String) originUrlField.get(controllerObject);
                    currentUrl = (String) currentUrlField.get(controllerObject);
                } catch (Exception e) {
                    //donothing
                } finally {
                    // Runs in finally, whether or not the reflection worked. This releases the
                    // wrapper's reference to the activity and means the URLs are read at most
                    // once.
                    activity = null;
                }
            }
            // Sent even when both URLs are null.
            SkyLineTrack.trackLoginEnterPage(loginSource, originUrl, currentUrl, loginStatus);
        }

    }

}

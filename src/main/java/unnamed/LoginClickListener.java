/*
 * Click handler that requests a fresh captcha image for the login activity's current verifyToken.
 * It loads the image into the given target with the given options, then passes the clicked view to
 * the analytics auto-track helper.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LrLoginActivity activity;
    public final CaptchaImageTarget imageTarget;
    public final CaptchaImageOptions imageOptions;

    public LoginClickListener(LrLoginActivity activity, CaptchaImageTarget imageTarget, CaptchaImageOptions imageOptions) {
        this.activity = activity;
        this.imageTarget = imageTarget;
        this.imageOptions = imageOptions;
    }

    @Override
    public final void onClick(View view) {
        // Reloads the captcha for the token the last login error handed back.
        ApiRequests.requestImage(this.activity.verifyToken, this.imageTarget, this.imageOptions);
        // Runs only after requestImage returns, so an exception thrown there skips the tracking
        // call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

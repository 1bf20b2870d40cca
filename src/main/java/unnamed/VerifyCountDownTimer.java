/*
 * Sixty-second countdown that ticks every second and writes the remaining seconds into the
 * verify-phone screen's retry button. When it finishes, it re-enables the button and restores its
 * plain retry label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;

public final class VerifyCountDownTimer extends CountDownTimer {
    public final LrVerifyPhoneActivity activity;

    public VerifyCountDownTimer(LrVerifyPhoneActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        LrVerifyPhoneActivity lrVerifyPhoneActivity = activity;
        lrVerifyPhoneActivity.retryButton.setEnabled(true);
        activity.retryButton.setText(R.string.lr_retry_str);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LrVerifyPhoneActivity lrVerifyPhoneActivity = activity;
        // Remaining milliseconds are floored to whole seconds before being formatted into the
        // lr_retry string. For example, 59400 shows 59.
        activity.retryButton.setText(String.format(lrVerifyPhoneActivity.getString(R.string.lr_retry), String.valueOf(millisUntilFinished / 1000)));
    }
}

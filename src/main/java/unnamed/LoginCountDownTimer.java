/*
 * Login countdown timer that, once the countdown ends, also shows the activity's voice-code
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quarevan.financial.activity.UniversalLoginActivity;

public final class LoginCountDownTimer extends CountDownTimerBase {

    public final UniversalLoginActivity mActivity;

    public LoginCountDownTimer(UniversalLoginActivity universalLoginActivity, TextView textView, String buttonNormalTxt, String buttonForgetTxt, String buttonWaitTxt, long millionSeconds) {
        super(textView, buttonNormalTxt, buttonForgetTxt, buttonWaitTxt, millionSeconds);
        mActivity = universalLoginActivity;
    }

    @Override
    public final void onFinish() {
        // The base class resets the button text first; the extra step below runs after it.
        super.onFinish();
        UniversalLoginActivity activity = mActivity;
        View voiceCodeBtn = activity.voiceCodeButton;
        // The button is shown only when the activity has one and is in SMS login mode; otherwise
        // visibility is left unchanged.
        if (voiceCodeBtn != null && activity.smsLoginMode) {
            voiceCodeBtn.setVisibility(View.VISIBLE);
        }
    }
}

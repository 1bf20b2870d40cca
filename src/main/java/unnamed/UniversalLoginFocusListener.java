/*
 * Focus listener shared by the login screen's inputs that, on any focus change, restyles every
 * input's underline view and the clear buttons of the phone and account inputs from their current
 * focus.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.UniversalLoginActivity;

public final class UniversalLoginFocusListener implements View.OnFocusChangeListener {
    public final UniversalLoginActivity activity;

    public UniversalLoginFocusListener(UniversalLoginActivity universalLoginActivity) {
        this.activity = universalLoginActivity;
    }

    // Highlights the line under the focused input; clear buttons show only for a focused input with text.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        UniversalLoginActivity activity = this.activity;
        // A focused but empty input leaves its clear button as it was; only losing focus hides it.
        if (!activity.phoneInput.isFocused()) {
            activity.clearPhoneButton.setVisibility(View.GONE);
        } else if (activity.phoneInput.getText().length() > 0) {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        }
        View phoneLine = activity.smsExtraViewOne;
        boolean focused = activity.phoneInput.isFocused();
        // Each underline gets the first resource id when its paired input is focused and the
        // second otherwise; the phone, SMS code, password, account and captcha inputs pair with
        // smsExtraViewOne, smsExtraViewTwo, passwordForgotView, passwordSection and
        // forgotPasswordView in that order.
        int normalLine = 2131099784;
        phoneLine.setBackgroundResource(focused ? 2131100170 : 2131099784);
        activity.smsExtraViewTwo.setBackgroundResource(activity.smsCodeInput.isFocused() ? 2131100170 : 2131099784);
        activity.passwordForgotView.setBackgroundResource(activity.passwordInput.isFocused() ? 2131100170 : 2131099784);
        if (!activity.accountInput.isFocused()) {
            activity.clearAccountButton.setVisibility(View.GONE);
        } else if (activity.accountInput.getText().length() > 0) {
            activity.clearAccountButton.setVisibility(View.VISIBLE);
        }
        activity.passwordSection.setBackgroundResource(activity.accountInput.isFocused() ? 2131100170 : 2131099784);
        activity.forgotPasswordView.setBackgroundResource(activity.captchaInput.isFocused() ? 2131100170 : normalLine);
    }
}

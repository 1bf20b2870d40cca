package unnamed;

import com.quarevan.financial.activity.UniversalLoginActivity;

/** The account, password and captcha fields of the login screen (kind 3): any edit rechecks the submit state. */
public final class LoginInputWatcher extends BaseTextWatcher {
    public final UniversalLoginActivity activity;

    public LoginInputWatcher(UniversalLoginActivity activity, int kind) {
        super(kind);
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitState();
    }
}

package unnamed;

import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;

/** The set-password field (kind 1): OK is enabled once the password has its least length, 6. */
public final class EditTextWatcher extends BaseTextWatcher {
    public final Object target;

    public EditTextWatcher(Object target, int kind) {
        super(kind);
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LrSetPwdActivity activity = (LrSetPwdActivity) target;
        if (activity.confirmButton != null) {
            activity.confirmButton.setEnabled(s.length() >= 6);
        }
    }
}

package unnamed;

import android.view.View;

import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;

/**
 * The phone number field of the find-password (kind 0) and register (kind 1) screens: the
 * get-code button is enabled once some number is typed; on find-password the clear icon shows
 * with it.
 */
public final class InputTextWatcher extends BaseTextWatcher {
    public final Object target;

    public InputTextWatcher(Object target, int kind) {
        super(kind);
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean typed = s.toString().trim().length() > 0;
        if (kind == 0) {
            LrFindPwdByPhoneActivity activity = (LrFindPwdByPhoneActivity) target;
            activity.clearIcon.setVisibility(typed ? View.VISIBLE : View.INVISIBLE);
            activity.validateCodeButton.setEnabled(typed);
        } else {
            ((LrRegisterActivity) target).getCodeButton.setEnabled(typed);
        }
    }
}

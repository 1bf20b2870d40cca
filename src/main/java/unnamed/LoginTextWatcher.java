/*
 * Text watcher for a login screen. Mode 0 receives account text and any other mode receives
 * password text. On each change it enables the login button only when both fields have text and
 * shows or hides that field's clear button. For the account field it also toggles the
 * recent-accounts popup.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.util.ArrayList;

public final class LoginTextWatcher extends BaseTextWatcher {
    public final int mode;
    public final LrLoginActivity activity;

    public LoginTextWatcher(final LrLoginActivity activity, final int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final int mode = this.mode;
        final LrLoginActivity activity = this.activity;
        switch (mode) {
            default:
                // The button needs a non-empty account and password counted before trimming, so a
                // password of spaces alone still enables it.
                final boolean canLogin = activity.accountInput.getText().length() > 0 && charSequence.length() > 0;
                activity.loginButton.setEnabled(canLogin);
                final String passwordText = EmptyRunnable.toTrimmedString(charSequence);
                int visibility;
                // The clear button uses the trimmed text, so a whitespace-only password hides it
                // even though the login button above may be enabled.
                if (TextUtils.isEmpty(passwordText)) {
                    visibility = View.INVISIBLE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                activity.clearPwdBtn.setVisibility(visibility);
                return;
            case 0:
                final boolean canLoginWithAccount = activity.pwdInput.getText().length() > 0 && charSequence.length() > 0;
                activity.loginButton.setEnabled(canLoginWithAccount);
                final String trimmedString = EmptyRunnable.toTrimmedString(charSequence);
                // The account clear button also stays hidden whenever hasSavedAccount returns
                // true, whatever was typed.
                final boolean showClearAccount = !TextUtils.isEmpty(trimmedString) && !LrLoginActivity.hasSavedAccount();
                int visibility2;
                if (showClearAccount) {
                    visibility2 = View.VISIBLE;
                }
                else {
                    visibility2 = View.INVISIBLE;
                }
                activity.clearAccountBtn.setVisibility(visibility2);
                final ArrayList recentAccounts = activity.recentAccounts;
                // The popup is left alone unless there is a non-empty list of recent accounts.
                if (recentAccounts == null || recentAccounts.size() == 0) {
                    return;
                }
                // Typing dismisses the popup, and clearing the field shows it below etAccount. For
                // example, deleting the last character shows it and typing one character dismisses
                // it again.
                if (charSequence.length() > 0) {
                    // The popup is only created here, on non-empty text, so an empty field shows
                    // nothing until the user has typed at least once.
                    if (activity.accountPopup == null) {
                        activity.accountPopup = activity.createAccountPopup();
                    }
                    if (activity.accountPopup.isShowing()) {
                        activity.accountPopup.dismiss();
                    }
                }
                else if (activity.accountPopup != null && !activity.accountPopup.isShowing()) {
                    activity.accountPopup.showAsDropDown(activity.findViewById(R.id.etAccount));
                }
        }
    }
}

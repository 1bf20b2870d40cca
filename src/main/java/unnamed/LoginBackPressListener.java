/*
 * Dialog back-press hook that forwards the press to the login activity's own onBackPressed and
 * returns true to mark it handled.
 */
package unnamed;

import com.quarevan.financial.activity.NotifyLoginActivity;
import com.lanrovan.android.financelib.widget.FinanceDialog;

public final class LoginBackPressListener implements FinanceDialog.OnBackPressedListener {

    public final NotifyLoginActivity activity;

    public LoginBackPressListener(NotifyLoginActivity notifyLoginActivity) {
        this.activity = notifyLoginActivity;
    }

    @Override
    public final boolean onBackPressed() {
        this.activity.onBackPressed();
        return true;
    }
}

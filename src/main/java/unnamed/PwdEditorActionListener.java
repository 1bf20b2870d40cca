package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

/** The password field's keyboard action: "done" (or "go") logs in, as the login button does. */
public final class PwdEditorActionListener implements TextView.OnEditorActionListener {
    public final LrLoginActivity activity;
    public final int kind;

    public PwdEditorActionListener(LrLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            activity.doLogin();
            return true;
        }
        return false;
    }
}

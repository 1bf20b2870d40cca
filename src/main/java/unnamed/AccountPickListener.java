package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

/** A tap on an account in the login screen's history popup puts it in the account field. */
public final class AccountPickListener implements View.OnClickListener {
    public final LoginPopupAdapter adapter;

    public AccountPickListener(LoginPopupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LrLoginActivity activity = adapter.activity;
        // The row's text is read at click time, since list rows are recycled.
        activity.accountInput.setText(((TextView) view.findViewById(R.id.tv)).getText());
        activity.accountInput.setSelection(activity.accountInput.getText().length());
        if (activity.accountPopup != null) {
            activity.accountPopup.dismiss();
        }
    }
}

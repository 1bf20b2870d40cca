package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quarevan.financial.activity.NotifyLoginActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;

/**
 * Buttons of the "login expired" dialog: 0 opens the login screen (the page closes when the login
 * reports success), 1 cancels like the back key.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final NotifyLoginActivity activity;
    public final int which;

    public LoginDialogClickListener(NotifyLoginActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (which == 0) {
            activity.startActivity(new Intent(activity, UniversalLoginActivity.class));
        } else {
            activity.onBackPressed();
        }
    }
}

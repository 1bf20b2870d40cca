package unnamed;

import android.content.Context;

/**
 * The login screen's agreement prompt: a notice dialog whose message holds the agreement links.
 */
public final class LoginDialog extends NotifyDialogBuilder {
    public LoginDialog(Context context) {
        super(context);
    }
}

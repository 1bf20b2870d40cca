/*
 * Adapts an ActionListener to the auth dialog: each onAction calls agree on the wrapped view with
 * a null argument.
 */
package unnamed;

import com.lanrovan.android.auth.view.AuthDialogView;

public final class AuthAgreeAction implements ActionListener {
    public final AuthDialogView view;

    @Override
    public final void onAction() {
        view.agree(null);
    }

    public AuthAgreeAction(AuthDialogView authDialogView) {
        view = authDialogView;
    }
}

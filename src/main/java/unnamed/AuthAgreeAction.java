package unnamed;

import com.lanrovan.android.auth.view.AuthDialogView;

public final class AuthAgreeAction implements Dialog2 {
    public final AuthDialogView view;

    @Override
    public final void onAgree() {
        view.agree(null);
    }

    public AuthAgreeAction(AuthDialogView authDialogView) {
        view = authDialogView;
    }
}

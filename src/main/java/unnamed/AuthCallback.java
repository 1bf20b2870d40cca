/*
 * Action1 whose behaviour depends on type: type 0 treats the value as a Boolean and notifies the
 * dialog's listener if one is set; any other type treats the value as a Throwable and shows its
 * message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.lanrovan.android.auth.view.AuthDialogView;
import rx.functions.Action1;

public final class AuthCallback implements Action1 {
    public final int type;
    public final AuthDialogView view;

    public AuthCallback(AuthDialogView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void call(Object o) {
        switch (type) {
            case 0:
                Boolean bool = (Boolean) o;
                if (view.listener != null) {
                    view.listener.onAction();
                }
                return;
            default:
                Throwable t = (Throwable) o;
                t.getMessage();
                Toast.makeText(view.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

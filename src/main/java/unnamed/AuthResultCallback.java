package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.lanrovan.android.auth.act.AuthActivity;

import rx.functions.Action1;

/**
 * The auth screen's results: kind 0 shows the loaded agreement, kind 2 closes the screen as
 * authorized; kinds 1 and 3 take a Throwable and toast its message.
 */
public final class AuthResultCallback implements Action1 {
    public final AuthActivity activity;
    public final int kind;

    public AuthResultCallback(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void call(Object o) {
        switch (kind) {
            case 0: {
                activity.loadingDialog.dismissAllowingStateLoss();
                ResourceInfo info = (ResourceInfo) o;
                activity.authInfo = info;
                activity.headView.setAgreementContent(info.agreement);
                return;
            }
            case 2:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            case 1:
                activity.loadingDialog.dismissAllowingStateLoss();
                // fall through
            default:
                Toast.makeText(activity, ((Throwable) o).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

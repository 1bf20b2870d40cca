/*
 * Routes a click on the auth dialog to agree or disagree, chosen by the action code given at
 * construction. It then reports the click to the analytics auto-tracker.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.auth.view.AuthDialogView;

public final class AuthDialogClickListener2 implements View.OnClickListener {
    public final int action;
    public final AuthDialogView dialog;

    public AuthDialogClickListener2(AuthDialogView dialog, int action) {
        super();
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AuthDialogView dialog = this.dialog;
        // Code 0 means agree, and every other value falls through to disagree. Both branches track
        // the click after the dialog handler returns.
        switch(action) {
            case 0:
                dialog.agree(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                dialog.disagree(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}

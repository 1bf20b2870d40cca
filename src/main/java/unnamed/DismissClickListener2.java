/*
 * Click listener that closes a NotifyDialogBuilder dialog and reports the click to Sensors
 * analytics auto-tracking.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quarevan.financial.activity.UniversalLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DismissClickListener2 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick.
     */
    public final int action;
    public final NotifyDialogBuilder dialog;

    public DismissClickListener2(NotifyDialogBuilder dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionCode = this.action;
        // NotifyDialogBuilder is assigned to a Dialog here, so it is a Dialog subclass and dismiss
        // comes from Dialog.
        Dialog dialog = this.dialog;
        // Every action code, including unknown ones that reach default, dismisses first and then
        // records the click, so the value of action does not change what happens.
        switch (actionCode) {
            case 0:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                int i2 = UniversalLoginActivity.captchaCountdownSeconds;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                int i3 = UniversalLoginActivity.captchaCountdownSeconds;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

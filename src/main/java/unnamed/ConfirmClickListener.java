package unnamed;

import android.view.View;

import com.quarevan.financial.activity.GestureActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Confirm button of the gesture screen's "reset gesture lock" dialog: closes the dialog, then
 * logs out and opens the login screen, since a forgotten pattern is reset by logging in again.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final GestureActivity activity;
    public final NotifyDialogBuilder dialog;

    public ConfirmClickListener(int action, GestureActivity activity, NotifyDialogBuilder dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        GestureActivity.startLogin(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

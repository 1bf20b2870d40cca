package unnamed;

import android.view.View;

import com.quarevan.financial.activity.GestureActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Types 0 and 1 (ConfirmDialog buttons) run the same steps. The caller's listener runs first, then the dialog is dismissed,
 * then the click is tracked, so the listener runs while the dialog is still showing.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final ConfirmDialog dialogHolder;
    public final View.OnClickListener listener;
    public final Object target;

    public DialogClickListener(ConfirmDialog dialogHolder, View.OnClickListener listener, int type) {
        this.type = type;
        this.dialogHolder = dialogHolder;
        this.listener = listener;
        this.target = null;
    }

    /** Type 4: a cancel button that does nothing itself (its dialog closes itself). */
    public DialogClickListener(int type) {
        this(null, null, type);
    }

    /**
     * Type 11: OK of the gesture screen's "log in again" dialog (target is the GestureActivity).
     * Type 12: a button that only closes its NotifyDialogBuilder (target).
     */
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.dialogHolder = null;
        this.listener = null;
        this.target = target;
    }

    private void onFirstButtonClick(View v, ConfirmDialog dialogHolder, View.OnClickListener listener) {
        listener.onClick(v);
        dialogHolder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSecondButtonClick(View v, ConfirmDialog dialogHolder, View.OnClickListener listener) {
        listener.onClick(v);
        dialogHolder.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 4:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 11:
                GestureActivity activity = (GestureActivity) target;
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                GestureActivity.startLogin(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 12:
                ((NotifyDialogBuilder) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 0:
                onFirstButtonClick(v, dialogHolder, listener);
                break;
            default:
                onSecondButtonClick(v, dialogHolder, listener);
        }
    }
}

/*
 * Dialog button listener whose fixed action code decides what every click does to the held
 * Cancellable; the click is then reported to the Sensors Data tracker.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int clickAction;
    public final Cancellable dialogHolder;

    public DialogButtonClickListener(Cancellable handler, int i) {
        clickAction = i;
        dialogHolder = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes 0 and 2 cancel; code 1 and every other value dismiss.
        switch (clickAction) {
            case 0: {
                dialogHolder.cancel();
                break;
            }
            case 1:
            default: {
                dialogHolder.dismiss();
                break;
            }
            case 2: {
                dialogHolder.cancel();
                break;
            }
        }
        // Runs after every branch, so each click is tracked whatever the action.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}

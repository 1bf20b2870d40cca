/*
 * Dialog button listener that passes a click to the shared handler. It dismisses the handler when
 * built with selector 0 and cancels it for any other selector, and in both cases reports the click
 * to the analytics tracker.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {

    public final int which;
    public final MultiTypeHandler handler;

    public DialogClickListener4(MultiTypeHandler handler, int which) {
        this.which = which;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // The selector is fixed at construction, so one class serves both the dismiss button and
        // the cancel button.
        switch (this.which) {
            case 0:
                handler.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, button);
                return;
            default:
                handler.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialog, button);
                return;
        }
    }
}

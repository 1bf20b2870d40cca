/*
 * Click handler for a TwiceAuthDialogView that routes by the action code given at construction: 0
 * calls onAction and any other value calls onCancel.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.auth.view.TwiceAuthDialogView;

public final class AuthDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TwiceAuthDialogView view;

    public AuthDialogClickListener(final TwiceAuthDialogView twiceAuthDialogView, int i) {
        this.action = i;
        this.view = twiceAuthDialogView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.view.onAction();
                // Analytics click tracking runs after the dialog callback in both branches, so an
                // exception from onAction or onCancel skips tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;

            default:
                this.view.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

/*
 * Click handler that dismisses its dialog and then resets the shared BusinessWindowManager
 * instance.
 */
package com.quarevan.financial.gesturelock;

import android.view.View;

import com.quarevan.financial.widget.dialog.CustomDialog;
import com.quarevan.financial.window.BusinessWindowManager;

final class DismissDialogListener implements View.OnClickListener {
    /**
     * Must be assigned before any click arrives, because onClick dereferences it without a null
     * check.
     */
    CustomDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BusinessWindowManager.getInstance().reset();
    }
}

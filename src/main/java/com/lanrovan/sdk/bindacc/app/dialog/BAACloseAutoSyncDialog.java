/*
 * Alert that asks the user to confirm turning off automatic sync for one entry. The caller stores
 * the entry with setEntry; on confirm, the callback receives it before the dialog dismisses.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;

public class BAACloseAutoSyncDialog extends BAABaseAlertDialog {
    private BAACloseAutoSyncDialog.FinishLocation finishLocation;
    private BAANbkDetailedEntry entry;

    public BAACloseAutoSyncDialog(Context context, BAACloseAutoSyncDialog.FinishLocation finishLocation) {
        super(context);
        this.finishLocation = finishLocation;
        this.setContentText(R.string.baa_dig_close_auto_sync);
    }

    @Override
    public void confirm() {
        // The constructor's callback is required, because it is invoked here without a check. It
        // receives whatever setEntry stored last, or null if setEntry was never called.
        this.finishLocation.onFinish(this.entry);
        super.confirm();
    }

    public void setEntry(BAANbkDetailedEntry entry) {
        this.entry = entry;
    }

    public interface FinishLocation {
        void onFinish(BAANbkDetailedEntry entry);
    }
}

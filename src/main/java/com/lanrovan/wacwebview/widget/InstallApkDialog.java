/*
 * Dialog whose click handler maps the cancel, confirm and single-confirm view ids to a DialogClick
 * listener and then dismisses.
 */
package com.lanrovan.wacwebview.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanrovan.wacwebview.R;

public class InstallApkDialog extends Dialog implements View.OnClickListener {

    private DialogClick listener;

    /**
     * Both confirm ids call onConfirm; with no listener set, the dialog still dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wv_tvCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.wv_tvConfime) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.wv_tvConfimeLonely) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Passes the given context to Dialog.
     */
    protected InstallApkDialog(Context context) {
        super(context);
    }

    /**
     * Callback run before the dialog dismisses.
     */
    public static interface DialogClick {
        public void onCancel();

        public void onConfirm();
    }

}

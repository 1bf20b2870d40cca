package com.lanrovan.android.creditguardsdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled list of choices; the listener gets the index of the tapped one and closes the dialog.
 */
public final class CgSingleChoicePopupDialog {
    private CgSingleChoicePopupDialog() {
    }

    public static AlertDialog show(Context context, String title, String[] choices,
                                   DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(choices, listener)
                .show();
    }
}

package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.DialogInterface;

/** Confirms leaving the payment: closes its screen. */
public class ExitClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes a message; the payment screen stays. */
public class MessageClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public MessageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Modal progress dialog with a message line; the one-argument constructor makes it non-cancelable,
 * so a back press won't close it.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanrovan.sdk.bindacc.R;

public class BAALoadingDialog extends Dialog {
    private TextView messageView;

    public BAALoadingDialog(Context context) {
        this(context, false);
    }

    public BAALoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.BAALoadingDialog);
        this.setContentView(R.layout.baa_dig_loading);
        // Alpha runs from 0 to 255, so 200 leaves the content background partly translucent.
        this.findViewById(R.id.llContent).getBackground().setAlpha(200);
        this.messageView = (TextView)this.findViewById(R.id.tvLoading);
        this.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }
}

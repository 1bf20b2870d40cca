package com.lanrovan.android.creditguardsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;

/**
 * Modal spinner shown while a request runs. It cannot be cancelled by touch or back; the screen
 * dismisses it when the answer arrives.
 */
public class CgLoadingDialog extends Dialog {
    private final TextView messageView;

    public CgLoadingDialog(Context context) {
        super(context, R.style.cg_Dialog);
        setContentView(R.layout.cg_dlg_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tvLoadingMsg);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

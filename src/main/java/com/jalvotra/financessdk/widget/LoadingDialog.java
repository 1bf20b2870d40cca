package com.jalvotra.financessdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * A spinner with an optional message, shown while the SDK waits (uploads, form submits).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.fin_sdk_Dialog_Fullscreen);
        setContentView(R.layout.fin_sdk_loading_dialog);
        setCancelable(false);
        TextView messageView = (TextView) findViewById(R.id.fin_sdk_loading_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}

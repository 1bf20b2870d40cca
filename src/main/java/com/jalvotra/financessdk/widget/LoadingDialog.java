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

    /** The older fund home asks for a progress-bar dialog while it downloads its pages. */
    public enum PROGRESS_MODE { PROGRESS_BAR_MODE }

    public LoadingDialog(Context context) {
        this(context, (String) null);
    }

    public LoadingDialog(Context context, PROGRESS_MODE mode) {
        this(context, (String) null);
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

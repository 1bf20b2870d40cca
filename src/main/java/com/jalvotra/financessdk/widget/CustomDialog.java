package com.jalvotra.financessdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * The SDK's alert dialog: a title, a message and up to two buttons. A button without a label stays
 * hidden; each button runs its listener (which usually dismisses the dialog).
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeView;
    private final TextView positiveView;

    public CustomDialog(Context context) {
        super(context, R.style.fin_sdk_Dialog_Fullscreen);
        setContentView(R.layout.fin_sdk_custom_dialog);
        titleView = (TextView) findViewById(R.id.fin_sdk_dialog_title);
        messageView = (TextView) findViewById(R.id.fin_sdk_dialog_message);
        negativeView = (TextView) findViewById(R.id.fin_sdk_dialog_negative);
        positiveView = (TextView) findViewById(R.id.fin_sdk_dialog_positive);
        titleView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String content) {
        messageView.setText(content);
    }

    public void setMessage(String message) {
        setContentText(message);
    }

    public void setPositiveButton(String label, View.OnClickListener listener) {
        bind(positiveView, label, listener);
    }

    public void setNegativeButton(String label, View.OnClickListener listener) {
        bind(negativeView, label, listener);
    }

    private void bind(TextView button, String label, View.OnClickListener listener) {
        button.setText(label);
        button.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }
}

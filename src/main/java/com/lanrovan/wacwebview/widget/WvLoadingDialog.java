/*
 * Loading dialog that shows a progress layout with one text label, whose message can be set before
 * or after the dialog is first shown.
 */
package com.lanrovan.wacwebview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrovan.wacwebview.R;

public class WvLoadingDialog extends AlertDialog {

    private TextView titleView;

    private CharSequence pendingMessage;

    public WvLoadingDialog(Context context) {
        super(context, R.style.wv_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleView exists only after onCreate, which runs on first show(). A message set before
        // that is applied here.
        this.setContentView(R.layout.webv_progress);
        titleView = (TextView) findViewById(R.id.webv_tvCircleValue);
        if (pendingMessage != null) {
            titleView.setText(pendingMessage);
        }
    }


    /**
     * Empty or null messages are ignored, so an earlier message stays; pendingMessage keeps the
     * latest text even after onCreate.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            pendingMessage = message;
            if (titleView != null) {
                titleView.setText(message);
            }
        }
    }

    /**
     * Back goes through cancel, so a cancel listener fires before the dialog closes.
     */
    @Override
    public void onBackPressed() {
        cancel();
    }
}

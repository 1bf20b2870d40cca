/*
 * Loading dialog with a message that the user cannot dismiss; a null or empty message, like the
 * one-argument constructor, shows the default loading string.
 */
package com.quarevan.financial.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarevan.financial.R;

public class LoadingDialog extends Dialog {
    private String message;

    public LoadingDialog(Context context) {
        this(context, context.getResources().getString(R.string.wcb_loading));
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.wcb_LoadingDialog);
        setContentView(R.layout.wcb_dialog_loading);
        this.message = message;
        ((TextView) findViewById(R.id.tvCircleValue)).setText(TextUtils.isEmpty(this.message) ? context.getString(R.string.wcb_loading) : this.message);
        // Back presses do not close it, so the caller must call dismiss.
        setCancelable(false);
    }
}

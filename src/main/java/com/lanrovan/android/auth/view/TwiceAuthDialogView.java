/*
 * Inflates the two-step auth layout into itself, wires OK to AuthDialogClickListener code 0 and
 * cancel to code 1, and colours the OK text with the configured primary colour.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanrovan.android.auth.R;

import unnamed.AuthDialogClickListener;
import unnamed.AuthUiConfig;

/**
 * 二次認證view
 */
public class TwiceAuthDialogView extends AbsAuthView {

    public TwiceAuthDialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.auth_sdk_view_twice_auth, this);
        findViewById(R.id.auth_ok).setOnClickListener(new AuthDialogClickListener(this, 0));
        findViewById(R.id.auth_cancel).setOnClickListener(new AuthDialogClickListener(this, 1));
        ((TextView) findViewById(R.id.auth_ok)).setTextColor(AuthUiConfig.INSTANCE.primaryColor);
    }
}

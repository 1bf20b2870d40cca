package com.lanrovan.lib.common.assist;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the context it was made with.
 */
public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void showText(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        showText(context.getString(resId));
    }
}

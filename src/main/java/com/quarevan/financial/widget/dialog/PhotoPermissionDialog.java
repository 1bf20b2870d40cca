package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog on the given context; its listener is read by the package's two click listeners.
 */
public class PhotoPermissionDialog extends Dialog {

    protected PhotoPermissionDialog(Context context) {
        super(context);
    }

    public interface GrantPermissionListener {
        void onAllow();
        void onGoSetting();
    }

    GrantPermissionListener listener;

}

package com.quarevan.financial.widget.dialog;

import android.app.Dialog;

/**
 * Null-context dialog; its listener is read by the package's two click listeners.
 */
public class PhotoPermissionDialog extends Dialog {

    protected PhotoPermissionDialog() {
        super(null);
    }

    public interface GrantPermissionListener {
        void onAllow();
        void onGoSetting();
    }

    GrantPermissionListener listener;

}

package com.mitator.qarecordlib.http.framework;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinner with a message, shown while a request to the video service runs; not cancelable. */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}

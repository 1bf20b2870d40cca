package com.lanrovan.android.rn.bridge.ui.piegon;

import android.app.Activity;
import android.graphics.Color;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

/** "setStatusBarColor": a colour such as "#ff0000" becomes the page's status bar colour. */
public class StatusColorPigeonListening implements PigeonListening<String> {
    @Override
    public void run(final Activity activity, String params, final PigeonPromise promise) {
        final int color;
        try {
            color = Color.parseColor(params);
        } catch (RuntimeException e) {
            promise.reject("bad color " + params);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setStatusBarColor(color);
                promise.resolve(null);
            }
        });
    }
}

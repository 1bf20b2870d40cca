/*
 * Click handler that dismisses its dialog, opens the gesture activity through IntentHelper with
 * the argument 1, and then resets the shared BusinessWindowManager.
 */
package com.quarevan.financial.gesturelock;

import android.content.Context;
import android.view.View;

import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.quarevan.financial.window.BusinessWindowManager;

final class OpenGestureSettingListener implements View.OnClickListener {
    /**
     * Both fields must be set before a click, because onClick uses them without null checks.
     */
    Context context;
    CustomDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        //打开手势页面
        IntentHelper.openGestureActivity(context, 1);
        BusinessWindowManager.getInstance().reset();
    }
}

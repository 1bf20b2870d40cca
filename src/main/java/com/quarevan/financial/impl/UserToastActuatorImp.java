/*
 * Shows SDK toast messages through Frame but drops text that is empty or too long. The icon and
 * duration variants show only the text, through the same check.
 */
package com.quarevan.financial.impl;

import android.text.TextUtils;

import com.quarevan.financial.Frame;
import com.quarevan.financial.financesdk.open.UserToast;

public class UserToastActuatorImp implements UserToast, com.jalvotra.financessdk.open.UserToast {
    @Override
    public void show(String msg) {
        if (this.isValidMessage(msg)) {
            Frame.getInstance().showToast(msg);
        }
    }

    @Override
    public void showWithIcon(String msg, int imgResId) {
        show(msg);
    }

    @Override
    public void showWithIconAndDuration(String msg, int resId, long duration) {
        show(msg);
    }

    private boolean isValidMessage(String message) {
        // Null and empty strings fail, and the length must be under 50: a 49-character message
        // shows, while a 50-character one is dropped.
        return !TextUtils.isEmpty(message) && message.length() < 50;
    }
}

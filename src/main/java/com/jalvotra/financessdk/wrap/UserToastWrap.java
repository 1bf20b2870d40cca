/*
 * Forwards toast requests to a UserToast set through setToast; until one is set, or after it is
 * set to null, messages are dropped with no fallback display.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.UserToast;

public class UserToastWrap implements UserToast {

    private UserToast toast;

    public void setToast(UserToast toast) {
        this.toast = toast;
    }

    @Override
    public void show(String msg) {
        if (toast != null) {
            toast.show(msg);
        }
    }

    @Override
    public void showWithIcon(String msg, int iconResourceId) {
        if (toast != null) {
            toast.showWithIcon(msg, iconResourceId);
        }
    }

    @Override
    public void showWithIconAndDuration(String msg, int iconResourceId, long duration) {
        // The duration is passed through untouched; its unit is whatever the set UserToast
        // expects.
        if (toast != null) {
            toast.showWithIconAndDuration(msg, iconResourceId, duration);
        }
    }
}

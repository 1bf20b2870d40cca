package com.lanrovan.android.loginregistersdk.widget;

/** Told when the picture-code popup closed after a code was sent again (true: start the count-down). */
public interface IPopWindowDismissListener {
    void handleAgreementState(boolean needCountDown);
}

/*
 * Callback that receives the confirmed input text, such as a typed captcha code.
 */
package com.quarevan.financial.widget.dialog;

public interface IPopWindowDismissListener {
    void onConfirm(String text);
}

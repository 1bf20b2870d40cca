/*
 * Counts down on a TextView: each tick disables it and shows the remaining whole seconds in a
 * muted color, and onFinish re-enables it with finishText. showIdleState puts the disabled idle
 * text on screen without running the timer.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class TimeCount extends CountDownTimer {
    private final String finishText;
    private final String idleText;
    private final String tickFormat;
    private final TextView textView;

    public TimeCount(TextView textView, String finishText, String idleText, String tickFormat, long secondsInFuture, long countDownInterval) {
        // Both durations are taken in seconds and converted to milliseconds; 60 and 1 give a 60000
        // ms timer ticking every 1000 ms.
        super(secondsInFuture * 1000, countDownInterval * 1000);
        this.textView = textView;
        this.finishText = finishText;
        this.idleText = idleText;
        this.tickFormat = tickFormat;
    }

    public void onTick(long millisUntilFinished) {
        this.textView.setClickable(false);
        this.textView.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows as 59; tickFormat needs one specifier
        // that accepts a Long, such as %d.
        this.textView.setText(String.format(this.tickFormat, new Object[]{Long.valueOf(millisUntilFinished / 1000)}));
        this.textView.setTextColor(getAppContext().getResources().getColor(R.color.lib_finance_txtDescripColor));
    }

    public void showIdleState() {
        this.textView.setClickable(false);
        this.textView.setEnabled(false);
        this.textView.setText(this.idleText);
        this.textView.setTextColor(getAppContext().getResources().getColor(R.color.lib_finance_txtClickBg));
    }

    public void onFinish() {
        this.textView.setText(this.finishText);
        this.textView.setEnabled(true);
        this.textView.setClickable(true);
        this.textView.setTextColor(getAppContext().getResources().getColor(R.color.lib_finance_txtClickBg));
    }

    /**
     * Colors are resolved from the SDKManager context rather than the TextView's own.
     */
    private Context getAppContext() {
        return SDKManager.getInstance().getContext();
    }
}

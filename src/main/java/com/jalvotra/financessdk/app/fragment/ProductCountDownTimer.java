/*
 * Countdown base that keeps the latest remaining time and writes it as HH:MM:SS into a TextView,
 * which can be attached at any moment; subclasses supply onFinish.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

abstract class ProductCountDownTimer extends CountDownTimer {

    private TextView textView;
    private long remainingMillis;

    final ListViewAdapter owner;

    public ProductCountDownTimer(ListViewAdapter owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * Repaints at once with the last known value, so a newly built row shows the time before the
     * next tick; before any tick that value is 0, shown as 00:00:00.
     */
    public void bindTextView(TextView textView) {
        this.textView = textView;
        onTick(remainingMillis);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingMillis = millisUntilFinished;
        if (textView != null) {
            textView.setText(formatDuration(millisUntilFinished));
        }
    }

    private String padTwoDigits(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }


    /**
     * For example, 3,725,000 ms is 3,725 s, or 1 hour, 2 minutes and 5 seconds, giving "01:02:05";
     * hours do not wrap at 24.
     */
    private String formatDuration(long millisUntilFinished) {
        long hours = (millisUntilFinished / 1000) / 60 / 60;// 转换小时数
        long min = ((millisUntilFinished / 1000) / 60) % 60;// 剩余的分钟数
        long sec = (millisUntilFinished / 1000) % 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
    }

}

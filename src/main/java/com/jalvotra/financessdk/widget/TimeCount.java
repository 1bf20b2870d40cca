/*
 * Drives a TextView as a countdown. While ticking, the text is disabled and shows the remaining
 * whole seconds in one colour; on finish, it is re-enabled with finishText in another colour.
 * setInitialState sets the disabled initialText state without starting the timer.
 */
package com.jalvotra.financessdk.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;

public class TimeCount extends CountDownTimer {
    private final TextView textView;
    private final String finishText;
    private final String initialText;
    private final String tickFormat;

    public TimeCount(final TextView view, final String finishText,
            final String initialText, final String tickFormat,
            final long millisInFuture, final long countDownInterval) {
        // Both arguments are seconds and are converted here to milliseconds. For example, 60 and 1
        // become a 60000 ms countdown with a tick every 1000 ms.
        super(millisInFuture * 1000, countDownInterval * 1000);
        this.textView = view;
        this.finishText = finishText;
        this.initialText = initialText;
        this.tickFormat = tickFormat;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);

        // Integer division drops the remainder, so 59600 ms remaining is shown as 59. The format
        // must accept one long argument.
        textView.setText(String.format(tickFormat, millisUntilFinished / 1000));
        textView.setTextColor(JalvotraFundEnv.getAppContext().getResources()
                .getColor(R.color.fin_sdk_txtDescriptBg));
    }

    /**
     * This method only changes the text view and does not start the countdown; start() must still
     * be called.
     */
    public void setInitialState() {
        textView.setClickable(false);
        textView.setEnabled(false);

        textView.setText(initialText);
        textView.setTextColor(JalvotraFundEnv.getAppContext().getResources()
                .getColor(R.color.fin_sdk_txtClickBg));
    }

    @Override
    public void onFinish() {
        textView.setText(finishText);
        textView.setEnabled(true);
        textView.setClickable(true);
        textView.setTextColor(JalvotraFundEnv.getAppContext().getResources()
                .getColor(R.color.fin_sdk_txtClickBg));
    }
}

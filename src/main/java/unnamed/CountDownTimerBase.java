package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "send code" button: start() disables the button and shows the seconds left with
 * the waiting text; when it ends the button is enabled again with the resend text. reset() stops a
 * running countdown and restores the first text.
 */
public class CountDownTimerBase {
    public final TextView button;
    public final String normalText;
    public final String resendText;
    public final String waitText;
    public final long seconds;
    private CountDownTimer timer;

    public CountDownTimerBase(TextView button, String normalText, String resendText, String waitText, long seconds) {
        this.button = button;
        this.normalText = normalText;
        this.resendText = resendText;
        this.waitText = waitText;
        this.seconds = seconds;
    }

    public void start() {
        reset();
        button.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTickSeconds((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                CountDownTimerBase.this.onFinish();
            }
        };
        onTickSeconds(seconds);
        timer.start();
    }

    private void onTickSeconds(long left) {
        button.setText(waitText.contains("%") ? String.format(waitText, left) : left + waitText);
    }

    public void onFinish() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        button.setEnabled(true);
        button.setText(resendText);
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        button.setEnabled(true);
        button.setText(normalText);
    }
}

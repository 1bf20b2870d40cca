package com.mitator.qarecordlib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A warning with one button ("确定" and the seconds left); when the count (10 s) reaches zero the
 * dialog closes and the time-out listener is told. Not cancelable.
 */
public class VideoCountDownDialog extends AlertDialog {
    private static final int SECONDS = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeOutLinstener timeOutLinstener;
    private int left = SECONDS;

    public interface TimeOutLinstener {
        void timeIsZero();
    }

    VideoCountDownDialog(Context context) {
        super(context);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                dismiss();
                if (timeOutLinstener != null) {
                    timeOutLinstener.timeIsZero();
                }
                return;
            }
            getButton(BUTTON_POSITIVE).setText("确定(" + left + "s)");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(tick);
        super.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String message;
        private TimeOutLinstener timeOutLinstener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTimeOutLinstener(TimeOutLinstener listener) {
            timeOutLinstener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public VideoCountDownDialog create() {
            VideoCountDownDialog dialog = new VideoCountDownDialog(context);
            dialog.timeOutLinstener = timeOutLinstener;
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, "确定(" + SECONDS + "s)", positiveListener);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}

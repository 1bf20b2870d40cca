/*
 * Plays a short effect on an icon: start() shows it, then in Handler steps of about 16 ms scales
 * it from 1 to 1.7 and fades it out over 200 ms, and finally resets and hides it. Calling start()
 * again finishes any run in progress before a new one begins. All runs share one Handler.
 */
package com.lanrovan.android.bbs.lib.profession.utils;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class BBSLikeIconAnimator {

    private ImageView mIcon;
    private Handler mHandler;
    private CustomRunnable mRunnable;

    public BBSLikeIconAnimator(ImageView icon) {
        mIcon = icon;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one, and every frame runs there.
        mHandler = new Handler();
    }

    public void start() {
        if (mRunnable != null) {
            // Finishing the old run resets and hides the icon and sets its flag, so it stops
            // rescheduling itself.
            mRunnable.finish();
        }
        mRunnable = new CustomRunnable(mIcon, mHandler);
        // 1000 / 60 is integer division, giving 16 ms, about one frame at 60 fps.
        mHandler.postDelayed(mRunnable, 1000 / 60);
    }

    private static class CustomRunnable implements Runnable {
        private ImageView icon;
        private boolean finished;
        private long startTime;

        private Handler handler;

        private CustomRunnable(ImageView view, Handler handler) {
            icon = view;
            finished = false;
            startTime = -1;
            this.handler = handler;
        }

        private void finish() {
            finished = true;
            icon.setScaleX(1.0f);
            icon.setScaleY(1.0f);
            icon.setAlpha(1.0f);
            icon.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            // startTime of -1 marks the first frame, which shows the icon and starts the clock.
            if (startTime < 0) {
                icon.setVisibility(View.VISIBLE);
                startTime = System.currentTimeMillis();
            }
            if (!finished) {
                double interval = System.currentTimeMillis() - startTime;
                // progress goes from 0 to 1 over 200 ms. At 100 ms, for example, scale is 1.35 and
                // alpha 0.5; past 200 ms, finish() restores scale and alpha and hides the icon.
                double progress = interval / 200;
                if (progress > 1.0) {
                    finish();
                } else {
                    icon.setScaleX((float) (1 + 0.7 * progress));
                    icon.setScaleY((float) (1 + 0.7 * progress));
                    icon.setAlpha((float) (1 - progress));
                    handler.postDelayed(this, 1000 / 60);
                }
            }
        }
    }
}

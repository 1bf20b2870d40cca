package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

import java.util.Locale;

/**
 * A product card that is not on sale yet: its third text shows the time left until the sale
 * starts, which the list's ticker updates every second (see formatCountDown).
 */
public class FpTimeView extends FpBaseView {

    public FpTimeView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }

    /** Milliseconds left as HH:MM:SS; 3,723,000 gives "01:02:03", anything below 0 "00:00:00". */
    public static String formatCountDown(long remainingMillis) {
        long seconds = Math.max(0, remainingMillis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}

package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.presentation.fragment.FinanceListFragment;

import java.util.Locale;

/**
 * A time-limited product (type 0): its third text shows the time left until it opens, which the
 * list's ticker updates every second.
 */
public class FpTimeView extends FpBaseView {
    public FpTimeView(ViewGroup parent) {
        super(parent);
    }

    @Override
    public FpBaseView bind(DisplayItem item) {
        super.bind(item);
        if (item instanceof FinanceListFragment.CountDownDisplayItem) {
            getTextView3().setText(formatTime(((FinanceListFragment.CountDownDisplayItem) item).getRemainingTime()));
        }
        return this;
    }

    /** Milliseconds as HH:MM:SS: 3,723,000 gives "01:02:03". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}

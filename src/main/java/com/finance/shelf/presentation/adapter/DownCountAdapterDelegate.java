package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.TextView;

import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * A time-limited product (type 0): the third value shows the time left to its start, and the row's
 * text view is recorded under the item's hash code for the fragment's ticker.
 */
public class DownCountAdapterDelegate extends BaseItemAdapterDelegate<CountDownProductItemVM> {
    private final SparseArray<WeakReference<TextView>> countDownViews;

    public DownCountAdapterDelegate(Activity activity, SparseArray<WeakReference<TextView>> countDownViews) {
        super(activity);
        this.countDownViews = countDownViews;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, CountDownProductItemVM item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        holder.value3.setText(formatRemainingTime(item.getRemainingTime()));
        countDownViews.put(item.hashCode(), new WeakReference<>(holder.value3));
    }

    /** "HH:mm:ss" of the milliseconds left, e.g. 3,725,000 gives "01:02:05". */
    public static String formatRemainingTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}

/*
 * Relays each scroll position change to a single registered listener after the base view has
 * handled it. The new and old offsets are passed through unchanged.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells a listener of each scroll position change.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    /** Told of each scroll position change of the view. */
    public interface OnScollChangedListener {
        void onScrollChanged(ObservableHorizontalScrollView sender, int l, int t, int oldl, int oldt);
    }

    /**
     * Holds at most one listener. Setting another replaces it, and null stops the calls.
     */
    private OnScollChangedListener listener;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangedListener(OnScollChangedListener handler) {
        this.listener = handler;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view finishes its own scroll handling before the listener sees
        // the values. With no listener set, the change is simply not relayed.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}

/*
 * NestedScrollView that keeps a set of ScrollListener objects and calls each one from
 * onScrollChanged with the new and old offsets. Listeners can only be added; null is ignored and a
 * duplicate is stored once.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.HashSet;
import java.util.Set;

import unnamed.ScrollListener;

public class CompatScrollView extends NestedScrollView {
    private final Set<ScrollListener> mListeners = new HashSet<>(1);

    public CompatScrollView(Context context) {
        super(context);
    }

    public CompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollChangeListener(ScrollListener listener) {
        if (listener == null) return;
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if ((!mListeners.isEmpty())) {
            // HashSet iteration order is unspecified, so listeners are called in no fixed order.
            for (final ScrollListener listener : mListeners) {
                listener.onScrollChange(this, l, t, oldl, oldt);
            }
        }
    }
}

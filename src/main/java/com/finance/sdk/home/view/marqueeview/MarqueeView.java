package com.finance.sdk.home.view.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Vertical marquee of item views, one shown at a time; a click on an item reports its position.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Reports a click on the shown item to the listener, if one is set. */
    public static void dispatchItemClick(MarqueeView marqueeView, View v) {
        if (marqueeView.onItemClickListener != null) {
            marqueeView.onItemClickListener.onItemClick(marqueeView.getDisplayedChild(), v);
        }
    }
}

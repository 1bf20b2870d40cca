/*
 * A RelativeLayout that treats a large height change at unchanged width as the soft keyboard
 * opening or closing. When the keyboard opens, it pads its bottom by the hidden part of the
 * window, and when it closes it clears the padding. onMeasure records the last measure specs, and
 * onSizeChanged uses them to remeasure after changing the padding.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import unnamed.AdjustStatusListener;

public class InputMethodAdjustRelativeLayout extends RelativeLayout {
    public final Rect visibleFrame = new Rect();
    public int measuredWidthSpec;
    public int measuredHeightSpec;
    public int screenHeight;
    public boolean keyboardVisible = false;

    public InputMethodAdjustRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        // Display height in pixels; a fifth of it is the threshold for counting a height change as
        // a keyboard toggle.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    public InputMethodAdjustRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width changes and the first layout (old size 0) never count as keyboard events.
        if (w != oldw || (0 == oldw) || (0 == oldh)) return;
        int screenHeight = this.screenHeight;
        // With a 1920 px display the threshold is 384: a shrink from 1700 to 900 marks the
        // keyboard shown, while a change from 1700 to 1500 is ignored.
        if ((h < oldh && Math.abs(h - oldh) > screenHeight / 5)
                || (h > oldh && Math.abs(h - oldh) > screenHeight / 5)) {
            keyboardVisible = h < oldh;
        } else return;
        if (keyboardVisible) {
            final Rect visibleFrame = this.visibleFrame;
            getWindowVisibleDisplayFrame(visibleFrame);
            // Padding is only applied when more than 100 px of the root view lies below the
            // visible window frame.
            if (getRootView().getHeight() - visibleFrame.bottom > 100) {
                this.setPadding(0, 0, 0, getRootView().getHeight() - visibleFrame.bottom);
            }
        } else {
            this.setPadding(0, 0, 0, 0);
        }
        // Remeasures with the specs from the last onMeasure, each shifted by the difference
        // between the current getWidth()/getHeight() and the size passed in.
        int widthDelta = measuredWidthSpec - w;
        int width = getWidth();
        int widthSpec = width + widthDelta;

        int heightDelta = measuredHeightSpec - h;
        int height = getHeight();
        int heightSpec = height + heightDelta;
        measure(widthSpec, heightSpec);
    }

    public void setOnAdjustStatusChanged(AdjustStatusListener adjustStatusChanged) {
    }
}

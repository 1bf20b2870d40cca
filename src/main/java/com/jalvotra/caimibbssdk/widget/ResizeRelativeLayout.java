/*
 * Infers soft-keyboard visibility from the layout's bottom edge. The tallest bottom seen so far is
 * taken as the full height, and any layout with a smaller bottom is reported as keyboard shown.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeRelativeLayout extends RelativeLayout {

    private int maxHeight = 0;
    private KeyboardListener keyboardListener;

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // maxHeight only grows, so after one taller layout every shorter one counts as shown. For
        // example, a maximum of 1800 followed by a bottom of 1100 reports shown.
        if(maxHeight < b) {
            maxHeight = b;
        }

        // The listener fires on every layout pass, not only on changes, so the same callback can
        // repeat.
        if(keyboardListener != null) {
            if(maxHeight > b) {
                keyboardListener.onKeyboardShown();
            } else {
                keyboardListener.onKeyboardHidden();
            }
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }
}

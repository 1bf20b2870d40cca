package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hint under the home that more can be pulled up; it closes on tap or once the page scrolls.
 */
public class PullMoreGuideView extends TextView {

    public PullMoreGuideView(Context context) {
        this(context, null);
    }

    public PullMoreGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void close() {
        setVisibility(GONE);
    }
}

/*
 * Subclasses ViewPager inside its own package so it can override the package-private
 * setCurrentItemInternal and send every page change through the four-argument overload with the
 * fixed value 900.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class MCSlowViewPager extends ViewPager {
    public MCSlowViewPager(Context context) {
        super(context);
    }

    public MCSlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Every page change scrolls with a fixed, slower duration.
    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        setCurrentItemInternal(item, smoothScroll, always, 900);
    }
}

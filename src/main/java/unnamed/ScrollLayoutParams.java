/*
 * Adds a mutable spanInfo field to its superclass. Each of the four constructors only forwards to
 * the matching superclass constructor, and nothing here sets spanInfo, so it starts null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ScrollLayoutParams extends androidx.recyclerview.widget.j {
    public SpanInfo spanInfo;

    public ScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ScrollLayoutParams(int width, int height) {
        super(width, height);
    }
}

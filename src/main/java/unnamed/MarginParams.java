/*
 * MarginLayoutParams subclass. The no-argument form passes -1, Android's MATCH_PARENT, for width
 * and height; the others inflate from XML attributes or copy existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
    public MarginParams() {
        super(-1, -1);
    }

    public MarginParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MarginParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

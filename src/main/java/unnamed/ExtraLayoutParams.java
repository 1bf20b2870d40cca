/*
 * Layout params adding span, header/footer, last-item and wrap flags on top of ImageLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends ImageLayoutParams {
    public boolean isFullSpan;
    public boolean isHeaderFooter;
    public boolean isLastItem;
    public boolean isWrapped = false;
    public int spanIndex;
    public int spanSize;

    public ExtraLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    public ExtraLayoutParams(ExtraLayoutParams extraLayoutParams) {
        super((android.view.ViewGroup.LayoutParams) extraLayoutParams);
        // Of the fields declared here only isWrapped is carried over; the span and other flag
        // fields start at their defaults.
        this.isWrapped = extraLayoutParams.isWrapped;
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtraLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

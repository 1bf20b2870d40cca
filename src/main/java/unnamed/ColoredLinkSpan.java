/*
 * Applies the parent span's draw state first, then sets the text color from a fixed color
 * resource.
 */
package unnamed;

import android.text.TextPaint;

public abstract class ColoredLinkSpan extends NoUnderlineSpan {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(AppContext.getInstance().getContext().getResources().getColor(2131099811));
    }
}

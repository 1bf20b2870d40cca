/*
 * Clickable span that keeps ClickableSpan's default link styling but draws without an underline;
 * subclasses supply onClick.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

abstract public class NoUnderlineSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}

/*
 * Abstract ClickableSpan base that adds no members, so each subclass must still implement onClick.
 */
package unnamed;

import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {
}

/*
 * A clickable text span that, when tapped, calls performAction on helper.a with actionId and a
 * Bundle carrying spanId under the key ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final v0 helper;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, v0 helper, int actionId) {
        this.spanId = spanId;
        this.helper = helper;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The receiver of performAction gets spanId from this key, because actionId alone is the
        // same for every span sharing it.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        this.helper.a.performAction(this.actionId, arguments);
    }
}

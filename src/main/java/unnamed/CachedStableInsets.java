/*
 * Insets implementation in the uz1 family that computes the stable insets once, as an InsetValues
 * built from the four getStableInset values, and returns that cached object afterwards; q replaces
 * the cache. b and c wrap the results of consumeStableInsets and consumeSystemWindowInsets in new
 * b02 objects.
 */
package unnamed;

import android.view.WindowInsets;

public class CachedStableInsets extends uz1 {
    public InsetValues stableInsets = null;

    public CachedStableInsets(b02 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public b02 b() {
        return b02.h(null, this.c.consumeStableInsets());
    }

    @Override
    public b02 c() {
        return b02.h(null, this.c.consumeSystemWindowInsets());
    }

    @Override
    public final InsetValues h() {
        if (this.stableInsets == null) {
            this.stableInsets = InsetValues.of(this.c.getStableInsetLeft(), this.c.getStableInsetTop(), this.c.getStableInsetRight(), this.c.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean m() {
        return this.c.isConsumed();
    }

    @Override
    public void q(InsetValues edgeInsets) {
        this.stableInsets = edgeInsets;
    }
}

/*
 * Adapter data observer whose onChanged reacts according to kind. Kind 0 sets two flags to true on
 * a ViewPager2: its field e, and field l inside its field l. Any other kind asks a WaxDispatcher
 * to update pager navigation. Every range notification reuses onChanged.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class AdapterObserver extends DataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(Object callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onChanged() {
        // target is cast according to kind, so a target that does not match its kind throws
        // ClassCastException on the first notification.
        Object callback = this.target;
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) callback;
                viewPager2.e = true;
                viewPager2.l.l = true;
                return;
            default:
                ((WaxDispatcher) callback).updatePagerNavigation();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        // The range arguments are ignored, so a change, insert, remove or move each triggers the
        // same full reaction.
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        onChanged();
    }
}

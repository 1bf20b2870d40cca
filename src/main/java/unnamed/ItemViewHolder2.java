package unnamed;

import android.view.View;

/**
 * Adds nothing beyond the superclass; it only holds the given item view.
 */
public final class ItemViewHolder2 extends androidx.recyclerview.widget.q {
    public ItemViewHolder2(View view) {
        super(view);
    }
}

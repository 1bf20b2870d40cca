package unnamed;

import androidx.core.widget.NestedScrollView;

public interface ScrollListener {
    /**
     * Receives a NestedScrollView's new and previous scroll offsets.
     */
    void onScrollChange(NestedScrollView scrollview, int x, int y, int oldX, int oldY);
}

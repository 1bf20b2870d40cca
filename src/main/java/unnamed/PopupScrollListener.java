/*
 * Listens to a popup list's scrolling. When the user starts dragging the list, it runs the
 * runnable stored in the ListPopupWindow's q at once, after unscheduling it from u. This happens
 * only when input-method mode is not 2 and the popup has a content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopupWindow window;

    public PopupScrollListener(ListPopupWindow listPopupWindow) {
        this.window = listPopupWindow;
    }

    /**
     * Scroll positions are ignored; only state changes matter.
     */
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        ListPopupWindow popupWindow = this.window;
        DispatchRunnable pendingRunnable = popupWindow.q;
        PopupWindow popupWindow2 = popupWindow.y;
        // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so idle and fling states return here.
        if (scrollState != 1) {
            return;
        }
        // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED; in that mode nothing is run.
        if (popupWindow2.getInputMethodMode() == 2) {
            return;
        }
        if (popupWindow2.getContentView() != null) {
            // Unscheduling first keeps the runnable from running a second time later from the
            // queue.
            popupWindow.u.removeCallbacks(pendingRunnable);
            pendingRunnable.run();
        }
    }
}

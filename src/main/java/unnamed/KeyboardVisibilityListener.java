/*
 * Watches global layout passes and dismisses the comment input dialog when the anchor's bottom
 * edge moves and the window's visible frame then ends close below it.
 */
package unnamed;

import com.evnotia.module.comment.view.CommentInputDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentInputDialog popup;
    public final View anchor;
    public int lastBottom;

    public KeyboardVisibilityListener(CommentInputDialog popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
        // -1 means no layout has been seen yet, so the first pass only records the bottom and
        // never dismisses.
        this.lastBottom = -1;
    }

    @Override
    public final void onGlobalLayout() {
        View anchor = this.anchor;
        int bottom = anchor.getBottom();
        int last = this.lastBottom;
        if (last < 0) {
            this.lastBottom = bottom;
        } else if (last != bottom) {
            this.lastBottom = bottom;
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            // 可见区域底部与视图底部相差不足 200 时关闭弹窗
            if (frame.bottom - this.anchor.getBottom() < 200) {
                this.popup.dismiss();
            }

        }
    }
}

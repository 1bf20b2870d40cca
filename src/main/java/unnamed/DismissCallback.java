/*
 * Sends a popup window's dismissal to one of two targets, chosen by kind when the callback is
 * built.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.lanrovan.lib.imagepicker.selector.PicSelector;

public final class DismissCallback implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ((DismissTarget) this.target).onPopupDismissed();
                return;
            // Any kind other than 0 hides the mask view of a PicSelector. The target is cast on
            // every dismiss, so it must match the kind given to the constructor.
            default:
                ((PicSelector) this.target).maskView.setVisibility(View.GONE);
                return;
        }
    }
}

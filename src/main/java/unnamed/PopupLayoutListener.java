/*
 * Global-layout listener that keeps a popup in step with its anchor after each layout pass. type
 * selects the target's class and the case that runs: 0 for ActivityChooserView, 1 for
 * AppCompatSpinner, 2 for f, 3 for ti, and anything else for rk1. In most cases the popup is shown
 * again while its anchor is visible and dismissed otherwise. Case 1 unregisters itself after its
 * first run, while the other cases stay registered.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int type;
    public final Object target;

    public PopupLayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0: {
                ActivityChooserView chooserView = (ActivityChooserView) this.target;
                // The listener acts only while b() is true. If the chooser view is no longer
                // shown, its list popup is dismissed; otherwise the popup is shown again so it
                // follows the new layout.
                if (chooserView.b()) {
                    if (!chooserView.isShown()) {
                        chooserView.getListPopupWindow().dismiss();
                        return;
                    }
                    chooserView.getListPopupWindow().show();
                    // o is called with c only when h, h.a and h.a.e are all non-null; otherwise
                    // the case just ends.
                    if (chooserView.h != null && chooserView.h.a != null) {
                        androidx.appcompat.widget.d menuBuilder = chooserView.h.a;
                        lq0 callback = menuBuilder.e;
                        if (callback != null) {
                            callback.o(menuBuilder.c);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                AppCompatSpinner spinner = (AppCompatSpinner) this.target;
                // The spinner's text direction and alignment are passed to f.l only while the
                // internal popup's a() is false.
                if (!spinner.getInternalPopup().a()) {
                    spinner.f.l(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing itself makes this case run just once, on the first layout pass
                    // after it was added.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 2: {
                androidx.appcompat.widget.f dropDownListView = (androidx.appcompat.widget.f) this.target;
                View view = dropDownListView.G;
                WeakHashMap weakHashMap = yu1.a;
                // The dropdown is dismissed when lu1.b(view) is false or the anchor G has no
                // visible area on screen. getGlobalVisibleRect also fills E with that visible area
                // before r() and show() run.
                if (!lu1.b(view) || !view.getGlobalVisibleRect(dropDownListView.E)) {
                    dropDownListView.dismiss();
                    return;
                }
                dropDownListView.r();
                dropDownListView.show();
                return;
            }
            case 3: {
                ti overflowMenuPopup = (ti) this.target;
                ArrayList arrayList = overflowMenuPopup.h;
                // The case does nothing unless a() is true, the list is non-empty and the first
                // entry's a.x is false.
                if (!overflowMenuPopup.a() || arrayList.size() <= 0 || ((si) arrayList.get(0)).a.x) {
                    return;
                }
                View view2 = overflowMenuPopup.o;
                // A missing or hidden anchor o dismisses the whole popup; otherwise each entry's
                // popup is shown again in list order.
                if (view2 == null || !view2.isShown()) {
                    overflowMenuPopup.dismiss();
                    return;
                }
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((si) arrayList.get(i)).a.show();
                }
                return;
            }
            default: {
                rk1 menuPopupHelper = (rk1) this.target;
                ListPopupWindow popup = menuPopupHelper.h;
                // The default case acts only when a() is true and popup.x is false. It shows the
                // popup again if the anchor m is visible, and dismisses it when m is missing or
                // hidden.
                if (menuPopupHelper.a() && !popup.x) {
                    View view3 = menuPopupHelper.m;
                    if (view3 != null && view3.isShown()) {
                        popup.show();
                        return;
                    }
                    menuPopupHelper.dismiss();
                }
            }
        }
    }
}

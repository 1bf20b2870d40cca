/*
 * Detaches a popup's global layout listener when the watched view leaves its window, then
 * unregisters itself. type 0 treats the target as a CascadingPopup, and any other value treats it
 * as a StandardPopup. Attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final int type;
    public final PopupMenuBase target;

    public ViewAttachListener(PopupMenuBase target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void handleAttached(View v) {
    }

    private final void handleDetached(View v) {
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        int currentType = this.type;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        int type = this.type;
        PopupMenuBase popup = this.target;
        ViewTreeObserver observer;
        // The type must match the target's class, or the cast throws ClassCastException.
        switch(type) {
            case 0:
                CascadingPopup cascading = (CascadingPopup)popup;
                observer = cascading.treeObserver;
                if(observer != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // used, so it is replaced with the view's current observer before removing the
                    // listener.
                    if(!observer.isAlive()) {
                        cascading.treeObserver = v.getViewTreeObserver();
                    }

                    observer = cascading.treeObserver;
                    observer.removeGlobalOnLayoutListener(cascading.globalLayoutListener);
                }
                break;
            default:
                StandardPopup standard = (StandardPopup)popup;
                observer = standard.treeObserver;
                if(observer != null) {
                    if(!observer.isAlive()) {
                        standard.treeObserver = v.getViewTreeObserver();
                    }

                    observer = standard.treeObserver;
                    observer.removeGlobalOnLayoutListener(standard.globalLayoutListener);
                }
                break;
        }

        // Removing itself means this listener runs only once per registration.
        v.removeOnAttachStateChangeListener(this);
    }
 }

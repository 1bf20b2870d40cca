/*
 * Mutable holder for one item's state: a fixed kind, its header and footer views, three positions,
 * several boolean flags, a saved Bundle and related records. It has no logic, so callers read and
 * write the fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class ItemState {
    /**
     * The only field fixed at construction; every other field starts at its Java default until a
     * caller assigns it.
     */
    public final int kind;
    public View headerView;
    public View footerView;
    public ViewState2 viewState;
    public int lastPosition;
    public int currentPosition;
    public int pendingPosition;
    public boolean isShown;
    public boolean isDetached;
    public boolean isRecycled;
    public boolean isRemoving;
    public boolean isLocked;
    public Bundle savedState;
    public FragmentRecord fragmentRecord;
    public ViewGroup container;
    public TransitionInfo transitionInfo;

    public ItemState(int kind) {
        this.kind = kind;
        this.isRemoving = false;
    }
}

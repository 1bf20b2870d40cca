/*
 * Callbacks for one pull-to-refresh cycle of a PtrFrameLayout: reset, prepare, begin and complete,
 * plus position updates that carry the touch state, a status byte and the pull indicator.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PullRefreshListener {
    void onReset(PtrFrameLayout ptrFrameLayout);

    void onRefreshPrepare(PtrFrameLayout ptrFrameLayout);

    void onRefreshBegin(PtrFrameLayout ptrFrameLayout);

    void onRefreshComplete(PtrFrameLayout ptrFrameLayout);

    void onPositionChanged(PtrFrameLayout ptrFrameLayout, boolean touched, byte status, PtrIndicator pullIndicator);
}

/*
 * A pull-to-refresh frame layout that installs the library's classic header and works out the
 * direction of each drag before deciding whether pull handling applies. dispatchTouchEvent records
 * where a gesture starts, then uses the touch slop to lock the gesture into a horizontal or
 * vertical mode, and that mode decides which superclass dispatch path handles the rest of the
 * moves. Position changes are passed to an optional drag listener as the current vertical offset.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayoutExt extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;
    /**
     * Distance in pixels a finger must move before the drag direction is decided.
     */
    private int mPagingTouchSlop;
    private int mDownX;
    private int mDownY;
    /**
     * Direction locks for the current gesture: at most one is set between an ACTION_DOWN and the
     * next one.
     */
    private boolean mPreventForH = false;
    private boolean mPreventForV = false;
    private OnDragListener onDragListener;

    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        // The header is registered as a UI handler as well as set as the header view, so it
        // receives the pull state and position updates it draws from.
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
        mPagingTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Once a drag is recognised as horizontal, pull-to-refresh handling is bypassed for the rest of the gesture.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) e.getX();
                mDownY = (int) e.getY();
                // Each new gesture starts undecided; without this reset, a horizontal lock from
                // the previous swipe would block pull-to-refresh.
                mPreventForH = false;
                mPreventForV = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPreventForH) return super.dispatchTouchEventSupper(e);
                if (mPreventForV) return super.dispatchTouchEvent(e);

                int dx = (int) e.getX() - mDownX;
                int dy = (int) e.getY() - mDownY;
                // Horizontal wins only when it passes the slop and beats the vertical motion. For
                // example, with slop 8, dx=12 and dy=5 lock horizontal, while dx=5 and dy=12 fall
                // through to the vertical check.
                if (Math.abs(dx) > mPagingTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mPreventForH = true;
                    return super.dispatchTouchEventSupper(e);
                }
                if (Math.abs(dy) > mPagingTouchSlop) {
                    mPreventForV = true;
                    return super.dispatchTouchEvent(e);
                }
                // While still within the slop, moves skip the pull handling, so small jitters do
                // not start a pull.
                return super.dispatchTouchEventSupper(e);
        }
        // Down, up, cancel and any other actions always reach the full pull handler, so it can
        // start and finish its own state.
        return super.dispatchTouchEvent(e);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    @Override
    public void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        if (onDragListener != null) {
            // The listener gets the header's current vertical offset on each position change. With
            // no listener set, nothing happens.
            onDragListener.onDrag(mPtrIndicator.getCurrentPosY());
        }
    }

    public void setLastUpdateTimeKey(String key) {
        // Each constructor sets the header, so the check only matters if the field is cleared
        // elsewhere.
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    public interface OnDragListener {
        public void onDrag(int offset);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }
}

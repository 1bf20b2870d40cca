package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * The SDK's pull-to-refresh layout: the classic layout whose header the SDK replaces with its own
 * (setHeaderView), and which then also drives that header (setRefreshHeader).
 */
public class PtrClassicFrameLayoutExt extends PtrClassicFrameLayout {

    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lets header follow the pull: reset, prepare, refresh, complete and position changes. */
    public void setRefreshHeader(PtrUIHandler header) {
        addPtrUIHandler(header);
    }
}

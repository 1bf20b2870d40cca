/*
 * Adds a right-side "@" button to the post editor that opens the mention selector. The constructor
 * also hands openAtPicker to the caller through SetInputAtListener, so the same action can be set
 * off from elsewhere; either way the selector opens and point.gotoAt is called.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;

public class BBSPostAt implements BBSPostContract.BBSPostBottomButton {
    private Activity activity;
    private Point point;
    private View bottomView;

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public View createView(ViewGroup container, LayoutInflater inflater) {
        // Inflated once and cached; later calls return the same view with its one click listener.
        if (bottomView == null) {
            bottomView = inflater.inflate(R.layout.bbs_post_at, container, false);
            bottomView.setOnClickListener(view -> {
                onAtClicked(view);
            });
        }

        return bottomView;
    }

    public BBSPostAt(Activity activity, Point point, SetInputAtListener instance) {
        this.activity = activity;
        this.point = point;
        // Registers openAtPicker so another part of the editor can open the selector without a
        // button tap.
        instance.set(() -> openAtPicker());
    }

    @SensorsDataInstrumented
    private void onAtClicked(View v) {
        openAtPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openAtPicker() {
        BBSLibNeutronLaunchUtils.openAtSelector(activity);
        point.gotoAt();
    }

    public interface Point {
        void gotoAt();
    }

    public interface SetInputAtListener {
        void set(BBSPostContract.BBSPostPresenter.InputAtListener inputAtListener);
    }
}

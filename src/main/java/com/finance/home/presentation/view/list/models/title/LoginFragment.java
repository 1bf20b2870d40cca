/*
 * Fragment that inflates a layout holding a pull-to-refresh frame and a text view. It forwards
 * each lifecycle and visibility change to the Sensors Data auto-tracking helper. Every override
 * calls the Fragment superclass first and reports to the helper afterwards, so tracking sees the
 * state the framework has already applied.
 */
package com.finance.home.presentation.view.list.models.title;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

public class LoginFragment extends Fragment {
    private PtrClassicFrameLayoutExt ptrLayout;
    private TextView tacosView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fc, container, false);
        tacosView = (TextView) view.findViewById(R.id.tacos);
        // Both lookups are plain casts, so they throw ClassCastException if the layout gives these
        // ids other view types.
        ptrLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.ptr);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the new hidden state; hide and show fragment transactions reach tracking only
        // through this method.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pager-style visibility changes, which call this method instead of
        // onHiddenChanged.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Base fragment that stores the host activity when it is attached. It passes view creation,
 * resume, hidden-state changes and user-visible-hint changes to FragmentTrackHelper, in each case
 * after the framework callback has run. onHiddenChanged turns the hidden flag into a call to
 * either onFragmentHidden or onFragmentShown. Both hooks are empty here, and subclasses override
 * them to react when a FragmentTransaction hides or shows the fragment.
 */
package com.quarevan.financial.setting.presentation.view.fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseFragment extends Fragment {

    /**
     * Assigned from getActivity() in onAttach; subclasses read this field rather than calling
     * getActivity() again.
     */
    protected Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hide and show hooks run before the tracker hears of the change, so whatever a
        // subclass does in onFragmentShown happens ahead of the tracking call.
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    protected void onFragmentHidden() {
    }

    protected void onFragmentShown() {
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

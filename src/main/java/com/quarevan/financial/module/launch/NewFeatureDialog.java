/*
 * A title-less dialog fragment that inflates the same layout resource as NewFeatureAct, gives one
 * view in it a ClickDispatcher, and reports its lifecycle and visibility changes to the Sensors
 * Data FragmentTrackHelper. Each tracked override calls its super method first and only then
 * notifies the helper, so tracking sees the fragment in its updated state.
 */
package com.quarevan.financial.module.launch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;

public class NewFeatureDialog extends DialogFragment {

    public ClickHandler2 presenter;

    @Override
    public final void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131886331);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493029, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dispatcher gets this fragment and case number 10; without it the view would not
        // react to taps.
        view.findViewById(2131297469).setOnClickListener(new ClickDispatcher(this, 10));
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);   }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

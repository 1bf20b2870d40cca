/*
 * Base fragment that builds a Dagger ApplicationComponent in onCreate and hands it to the subclass
 * to inject its fields. It turns onHiddenChanged into onShown and onHidden hooks. It also reports
 * resume, view creation, hidden changes and the user-visible hint to SensorsDataAutoTrackHelper.
 * Because injection happens in onCreate, subclass fields are set before onCreateView runs.
 */
package com.finance.home.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.finance.home.presentation.internal.di.component.ApplicationComponent;
import com.finance.home.presentation.internal.di.component.DaggerApplicationComponent;
import com.finance.home.presentation.internal.di.module.ApplicationModule;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseFragment extends Fragment {


    /**
     * A new component is built for each fragment instance from the host Application.
     */
    ApplicationComponent component;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so getActivity is non-null here.
        component = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(getActivity().getApplication())).build();
        // Subclasses must assign their injected fields in this call; nothing else in this class
        // injects them.
        injectComponent(component);
    }

    /**
     * Package-private and abstract, so subclasses must live in this package to implement it.
     */
    abstract void injectComponent(ApplicationComponent component);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hooks run before the tracking call, so any hidden state a subclass changes in them
        // is in place when tracking runs.
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * onHiddenChanged 时统一回调 onShown / onHidden
     */
    public void onShown() {

    }

    /**
     * Both hooks are empty by default; subclasses override only the ones they need.
     */
    public void onHidden() {

    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Each lifecycle override calls super first, then reports the event to the tracker.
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
        // Hidden-state changes and this hint are tracked through separate tracker calls.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}

/*
 * Base fragment for MVP screens. onAttach stores the host activity and calls setPresenter,
 * onCreateView inflates layoutId once and reuses that root view later, and onViewCreated runs
 * injectView, initListener, initView and presenter.reset in that order. Pause, resume, hidden and
 * visible-hint changes are forwarded to the Sensors Data tracking helper, and bindAutoDispose
 * returns an AutoDispose converter ending at ON_DESTROY.
 */
package com.quarevan.financial.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.MultiTypeHandler;
import unnamed.MvpView;
import unnamed.ResourceStore;

public abstract class BaseFrag<T extends ResourceStore> extends Fragment implements MvpView {
    public FragmentActivity activity;
    public ResourceStore presenter;
    public View rootView;

    public MultiTypeHandler lifecycleHelper;

    @Override
    public final Context getContext() {
        // Returns the activity stored in onAttach, so it is null before attach.
        return this.activity;
    }

    public abstract int layoutId();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
        this.setPresenter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        this.getArguments();
        // A kept root view is removed from its old parent first, since Android refuses to add a
        // view that already has one.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }

            return this.rootView;
        } else {
            if (this.layoutId() > 0) {
                this.rootView = inflater.inflate(this.layoutId(), container, false);
            } else {
                // With layoutId 0 or less no view is created, so the Fragment framework does not
                // call onViewCreated and the setup hooks never run.
                this.rootView = null;
            }

            return this.rootView;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public final <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Streams bound with this converter are disposed at the fragment's ON_DESTROY, which comes
        // after its view is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        this.injectView(view);
        this.initListener();
        this.initView();
        if (this.presenter != null) {
            this.presenter.reset();
        }
        // Tracking is told about the view only after all setup hooks and the presenter reset have
        // run.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedState);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Fragment base that caches its inflated root view so later view creations reuse it, and runs the
 * injection, listener, view and init hooks in that order once the view exists, then resets the
 * presenter if one is set. The hosting activity is kept from onAttach and serves as getContext,
 * and lifecycle and visibility events are forwarded to the Sensors Data tracker. bindAutoDispose
 * gives Rx streams a converter that disposes them at ON_DESTROY.
 */
package com.evnotia.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ResourceStore;
import unnamed.ViewContract;

public abstract class BaseFrag<T extends ResourceStore> extends Fragment implements ViewContract {

    public View rootView;
    public T presenter;
    public FragmentActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity is stored before setPresenter runs, so getContext is non-null from this point.
        activity = getActivity();
        setPresenter();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Reusing the cached root keeps its views across view recreation; it is removed from its
        // previous parent because a view can have only one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
            return rootView;
        }
        if (layoutId() > 0)
            rootView = inflater.inflate(layoutId(), container, false);
        else
            rootView = null;
        return rootView;
    }

    public final <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Subscriptions converted with this are disposed when the fragment reaches ON_DESTROY, not
        // when its view is destroyed, so they can outlive the view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectView(view);
        initListener();
        initView();
        init();
        // Runs after init, so subclass setup done in init is in place before the presenter is
        // reset.
        if (presenter != null) presenter.reset();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Empty hook for subclasses, called last among the setup steps in onViewCreated.
     */
    public void init() {
    }

    public abstract int layoutId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * A short toast in this screen's context.
     */
    public final void tip(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        return activity;
    }
}

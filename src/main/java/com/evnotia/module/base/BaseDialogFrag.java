/*
 * Bottom-sheet dialog base that caches its inflated root view across view recreation, then runs
 * injection, listener and view setup once the view exists, and reports lifecycle and visibility
 * changes to the Sensors Data tracker. The hosting activity is stored on attach and returned by
 * getContext, so context-dependent calls such as tip need the fragment to be attached first.
 * dismiss always uses the path that tolerates state loss.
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
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PostCommentPresenter;
import unnamed.ResourceStore;
import unnamed.ViewContract;

public abstract class BaseDialogFrag<T extends ResourceStore> extends BottomSheetDialogFragment implements ViewContract {

    public View rootView;
    public FragmentActivity activity;
    public PostCommentPresenter presenter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getContext returns this field, so it stays null until attach.
        activity = getActivity();
        setPresenter();
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A cached root is detached from its old parent before being returned, since a view can
        // have only one parent and adding it again would otherwise throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
            return rootView;
        }
        // A layout id of zero or below leaves rootView null, giving the dialog no content view.
        if (layoutId() > 0)
            rootView = inflater.inflate(layoutId(), container, false);
        else
            rootView = null;
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectView(view);
        initListener();
        initView();

        // reset runs after the view setup steps, and only when a presenter has been assigned.
        if (presenter != null) presenter.reset();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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

    public abstract int layoutId();

    /**
     * A short toast in this screen's context.
     */
    public final void tip(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void dismiss() {
        // Dismissal is allowed even after state is saved, so it does not throw once
        // onSaveInstanceState has run.
        super.dismissAllowingStateLoss();
    }

    @Override
    public final Context getContext() {
        return activity;
    }
}

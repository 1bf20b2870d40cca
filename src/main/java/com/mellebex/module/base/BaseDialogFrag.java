/*
 * Base bottom-sheet dialog fragment that caches its inflated root view, runs a fixed setup order
 * once the view exists, and reports lifecycle and visibility changes to Sensors Data fragment
 * tracking. onAttach stores the activity and calls setPresenter. onCreateView builds or reuses
 * rootView, and onViewCreated then calls injectView, initListener and initView in that order.
 */
package com.mellebex.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ViewContract;
import unnamed.ComponentHolder;

public abstract class BaseDialogFrag<T extends ComponentHolder> extends BottomSheetDialogFragment
    implements ViewContract {
  public FragmentActivity activity;

  @Override
  public final void dismiss(){
    // Always dismisses allowing state loss, so dismissing after the host has saved its state does
    // not throw IllegalStateException.
    super.dismissAllowingStateLoss();
  }

  @Override
  public final Context getContext() {
    // Returns the activity cached in onAttach, so it is null before the first attach.
    return activity;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    activity = getActivity();
    setPresenter();
  }

  public View rootView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Bundle args = getArguments();
    // A cached rootView is reused rather than inflated again, so its views keep their state across
    // view recreation.
    if (rootView != null) {
      //缓存的rootView需要判断是否已经被加过parent，
      // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      // When layoutId is 0 or below, null is returned and the framework does not call
      // onViewCreated, so injectView and the other setup hooks never run.
      if (layoutId() > 0) {
        rootView = inflater.inflate(layoutId(), container, false);
      } else {
        rootView = null;
      }
    }
    return rootView;
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injectView(view);
    initListener();
    initView();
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

}

/*
 * Base fragment that caches its root view, runs a fixed setup order once the view exists, then
 * asks the presenter to load data, and reports lifecycle and visibility changes to Sensors Data
 * tracking. onAttach stores the activity and calls setPresenter. onCreateView first calls the
 * initBase hook with the arguments, then builds or reuses rootView. onViewCreated calls
 * injectView, initListener, initView and finally loadHomeData.
 */
package com.mellebex.module.base;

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

import unnamed.ContextInitializer;
import unnamed.ComponentHolder;
import unnamed.ViewContract;

public abstract class BaseFrag<T extends ComponentHolder> extends Fragment
    implements ViewContract {
  public FragmentActivity activity;
  public ComponentHolder presenter;
  public ContextInitializer lifecycleHolder;

  /**
   * Subscriptions converted with this are disposed when the fragment itself, not its view, reaches
   * ON_DESTROY.
   */
  public final <X> AutoDisposeConverter<X> bindAutoDispose() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
  }

  @Override
  public final Context getContext() {
    return activity;
  }

  /**
   * Empty hook, called on every onCreateView before the view is built or reused; params may be
   * null when no arguments were set.
   */
  public void initBase(Bundle params, Bundle savedInstanceState) {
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
    initBase(getArguments(), savedInstanceState);
    if (rootView != null) {
      //缓存的rootView需要判断是否已经被加过parent，
      // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      // A layoutId of 0 or below yields a null view, so onViewCreated and the data load below are
      // skipped.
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
    // Nothing in this class assigns presenter, so data loads only if a subclass has set it by this
    // point.
    if (presenter != null) {
      presenter.loadHomeData();
    }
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

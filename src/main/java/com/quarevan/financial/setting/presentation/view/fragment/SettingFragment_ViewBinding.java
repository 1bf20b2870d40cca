/*
 * ButterKnife binding for SettingFragment. The constructor finds R.id.recycler in the inflated
 * view as a RecyclerView and stores it in mRecyclerView, failing if the view is missing or of
 * another type. unbind clears that field and the binding's own target, so a second unbind throws
 * IllegalStateException.
 */
package com.quarevan.financial.setting.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

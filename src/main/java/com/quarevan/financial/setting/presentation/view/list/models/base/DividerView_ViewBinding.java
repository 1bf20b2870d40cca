/*
 * Finds the required divider child by id and stores it in the DividerView's field, and unbind
 * nulls it again; a second unbind throws.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class DividerView_ViewBinding implements Unbinder {
  private DividerView target;

  @UiThread
  public DividerView_ViewBinding(DividerView target, View source) {
    this.target = target;

    // The lookup fails if R.id.divider is absent from the inflated layout.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DividerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}

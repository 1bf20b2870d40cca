/*
 * ButterKnife binding that fills ExitView.btnExit from the view tree when constructed and nulls it
 * again on unbind.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class ExitView_ViewBinding implements Unbinder {
  private ExitView target;

  @UiThread
  public ExitView_ViewBinding(ExitView target, View source) {
    this.target = target;

    // Throws if R.id.btnExit is missing from source or is not a TextView.
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btnExit, "field 'btnExit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExitView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
  }
}

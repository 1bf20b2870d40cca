/*
 * ButterKnife binding for NewerBottom: the constructor assigns flPosterService from the given root
 * view, and unbind clears both that field and the target.
 */
package com.finance.home.presentation.view.list.models.bottom;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class NewerBottom_ViewBinding implements Unbinder {
  private NewerBottom target;

  @UiThread
  public NewerBottom_ViewBinding(NewerBottom target, View source) {
    this.target = target;

    // Throws if the root has no view with this id, or if that view is not a FrameLayout.
    target.flPosterService = Utils.findRequiredViewAsType(source, R.id.flPosterService, "field \'flPosterService\'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewerBottom target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.flPosterService = null;
  }
}

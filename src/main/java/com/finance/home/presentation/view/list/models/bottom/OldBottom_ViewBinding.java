/*
 * ButterKnife binding for OldBottom: the constructor looks up llCreditArea in the given root view,
 * and unbind clears both that field and the target.
 */
package com.finance.home.presentation.view.list.models.bottom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class OldBottom_ViewBinding implements Unbinder {
  private OldBottom target;

  @UiThread
  public OldBottom_ViewBinding(OldBottom target, View source) {
    this.target = target;

    // Throws if there is no view with this id, or if the view found is not a LinearLayout.
    target.llCreditArea = Utils.findRequiredViewAsType(source, R.id.llCreditArea, "field \'llCreditArea\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OldBottom target = this.target;
    // Calling unbind twice throws instead of silently clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.llCreditArea = null;
  }
}

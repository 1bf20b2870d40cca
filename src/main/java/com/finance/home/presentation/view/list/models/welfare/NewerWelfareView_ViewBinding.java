/*
 * ButterKnife binding that finds the RatioImageView in NewerWelfareView's layout, assigns it to
 * ivWelfare, and clears it once on unbind.
 */
package com.finance.home.presentation.view.list.models.welfare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.widget.RatioImageView;

public class NewerWelfareView_ViewBinding implements Unbinder {
  private NewerWelfareView target;

  @UiThread
  public NewerWelfareView_ViewBinding(NewerWelfareView target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RatioImageView, so layout errors show up
    // at construction.
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.ivWelfare, "field 'ivWelfare'", RatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewerWelfareView target = this.target;
    // Calling unbind again throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelfare = null;
  }
}

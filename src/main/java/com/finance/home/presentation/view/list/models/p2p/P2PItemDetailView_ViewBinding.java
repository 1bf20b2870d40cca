/*
 * ButterKnife binding that finds the six child views by id in the inflated layout and stores them
 * in the view's package-visible fields. unbind nulls those fields again and may run only once per
 * binding.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class P2PItemDetailView_ViewBinding implements Unbinder {
  private P2PItemDetailView target;

  @UiThread
  public P2PItemDetailView_ViewBinding(P2PItemDetailView target, View source) {
    this.target = target;

    // The required-view lookups throw if an id is missing from the layout; the typed form also
    // fails if the view is not a TextView.
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tvTag3, "field 'tvTag3'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.tvTag4 = Utils.findRequiredViewAsType(source, R.id.tvTag4, "field 'tvTag4'", TextView.class);
  }

  @Override
  public void unbind() {
    P2PItemDetailView target = this.target;
    // The target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag3 = null;
    target.tvText1 = null;
    target.tvTag2 = null;
    target.divider = null;
    target.tvText2 = null;
    target.tvTag4 = null;
  }
}

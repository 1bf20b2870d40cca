/*
 * Connects a P2PNewItemView to its child views. The constructor finds nine views under source by
 * id and stores them in the target's fields, and unbind nulls those fields and drops the target.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

import me.grantland.widget.AutofitTextView;

public class P2PNewItemView_ViewBinding implements Unbinder {
  private P2PNewItemView target;

  @UiThread
  public P2PNewItemView_ViewBinding(P2PNewItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText3'", AutofitTextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tvTag3, "field 'tvTag3'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    // The divider is only required to exist and is kept as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
  }

  @Override
  public void unbind() {
    P2PNewItemView target = this.target;
    // A second unbind finds the target already null and returns.
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvTitleName = null;
    target.llTitle = null;
    target.tvText3 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.tvText1 = null;
    target.tvTag1 = null;
    target.divider = null;
    target.tvText2 = null;
  }
}

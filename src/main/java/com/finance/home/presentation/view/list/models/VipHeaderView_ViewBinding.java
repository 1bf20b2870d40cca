/*
 * Binds four view fields of a VipHeaderView to children of the source view when constructed, and
 * nulls those fields again on unbind so the header holds no view references afterward.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class VipHeaderView_ViewBinding implements Unbinder {
  private VipHeaderView target;

  @UiThread
  public VipHeaderView_ViewBinding(VipHeaderView target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so a layout missing any of these four ids fails at construction rather than later.
    target.viewTabSplitLine = Utils.findRequiredView(source, R.id.view_tabSplitLine, "field 'viewTabSplitLine'");
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.llTags, "field 'llTags'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  // Releases the bound views.
  @Override
  @UiThread
  public void unbind() {
    VipHeaderView target = this.target;
    if (target == null) {
      return;
    }
    // The target is cleared before the fields, so a second unbind call returns early at the null
    // check.
    this.target = null;

    target.viewTabSplitLine = null;
    target.tvTitleName = null;
    target.llTags = null;
    target.tvDescription = null;
  }

}

/*
 * Connects a FundVipView to the child views of its inflated layout: the constructor looks up ten
 * children by id in source and stores each in a field of the target, and unbind later nulls those
 * fields.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

import me.grantland.widget.AutofitTextView;

public class FundVipView_ViewBinding implements Unbinder {
  private FundVipView target;

  /**
   * Each lookup throws if the id is missing from source or the view found is not of the stated
   * class, and the quoted field name appears in that error.
   */
  @UiThread
  public FundVipView_ViewBinding(FundVipView target, View source) {
    this.target = target;

    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AutofitTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.tvPercent2 = Utils.findRequiredViewAsType(source, R.id.tvPercent2, "field 'tvPercent2'", AutofitTextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'tvDesc2'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so a second unbind call hits the check
    // and throws instead of running twice.
    FundVipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the FundVipView no longer holds references to the child views.
    target.tvPercent = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llLeft = null;
    target.tvPercent2 = null;
    target.tvTag2 = null;
    target.tvName2 = null;
    target.tvDesc2 = null;
    target.llRight = null;

  }
}

/*
 * ButterKnife binding for ItemNameView. The constructor finds tvText3, tvTitleName and llTitle in
 * the source view and casts each into its field; unbind sets the target reference and those fields
 * back to null.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.widget.AssertLinearLayout;

import me.grantland.widget.AutofitTextView;

public class ItemNameView_ViewBinding implements Unbinder {
  private ItemNameView target;

  @UiThread
  public ItemNameView_ViewBinding(ItemNameView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText'", AutofitTextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", AssertLinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemNameView target = this.target;
    // A second unbind call finds target null and returns without doing anything.
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvText = null;
    target.tvTitleName = null;
    target.llTitle = null;
  }

}

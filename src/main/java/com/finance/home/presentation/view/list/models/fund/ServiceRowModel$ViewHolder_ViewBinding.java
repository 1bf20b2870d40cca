package com.finance.home.presentation.view.list.models.fund;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finance.home.presentation.view.widget.SquareImageView;
import com.sdkfinancehome.R;

/**
 * Fills the holder's iv1 and iv2 from source by id as SquareImageView. It must be created on the
 * UI thread.
 */
public class ServiceRowModel$ViewHolder_ViewBinding implements Unbinder {
  private ServiceRowModel.ViewHolder target;

  @UiThread
  public ServiceRowModel$ViewHolder_ViewBinding(ServiceRowModel.ViewHolder target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", SquareImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", SquareImageView.class);

  }

  @Override
  public void unbind() {
    ServiceRowModel.ViewHolder target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;

  }
}

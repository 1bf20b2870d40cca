/*
 * ButterKnife binding for BBSHLView: the constructor fills ivHeadline and nvHeadline from source,
 * and unbind nulls them exactly once.
 */
package com.finance.home.presentation.view.list.models.headline;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finance.home.presentation.view.widget.NoticeView;
import com.sdkfinancehome.R;

public class BBSHLView_ViewBinding implements Unbinder {
  private BBSHLView target;

  @UiThread
  public BBSHLView_ViewBinding(BBSHLView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_headline, "field 'ivHeadline'", ImageView.class);
    target.nvHeadline = Utils.findRequiredViewAsType(source, R.id.nv_headline, "field 'nvHeadline'", NoticeView.class);
  }

  @Override
  public void unbind() {
    BBSHLView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadline = null;
    target.nvHeadline = null;
  }
}

/*
 * ButterKnife binding for OldTitleView that fills the label and message fields from the source
 * view and clears them on unbind.
 */
package com.finance.home.presentation.view.list.models.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class OldTitleView_ViewBinding implements Unbinder {
  private OldTitleView target;

  @UiThread
  public OldTitleView_ViewBinding(OldTitleView target, View source) {
    this.target = target;

    target.ivIconLabelMessage = Utils.findRequiredViewAsType(source, R.id.ivIconLabelMessage, "field 'ivIconLabelMessage'", ImageView.class);
    // Throws if rlMessage is missing or is not a RelativeLayout, so binding fails as soon as the
    // view is constructed instead of on first use.
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldTitleView target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconLabelMessage = null;
    target.rlMessage = null;
  }
}

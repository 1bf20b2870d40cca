/*
 * ButterKnife binding that looks up the four NewerTitleView children in the given source view and
 * assigns them to the target's fields. unbind clears the fields and can be called once.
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

public class NewerTitleView_ViewBinding implements Unbinder {
  private NewerTitleView target;

  @UiThread
  public NewerTitleView_ViewBinding(NewerTitleView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the source, so the layout must contain
    // every id listed here.
    target.title = Utils.findRequiredView(source, R.id.tvTitle, "field 'title'");
    target.ivIconLabelMessage = Utils.findRequiredViewAsType(source, R.id.ivIconLabelMessage, "field 'ivIconLabelMessage'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.ivIconMessage = Utils.findRequiredViewAsType(source, R.id.ivIconMessage, "field 'ivIconMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewerTitleView target = this.target;
    // A second unbind throws instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivIconLabelMessage = null;
    target.rlMessage = null;
    target.ivIconMessage = null;
  }
}

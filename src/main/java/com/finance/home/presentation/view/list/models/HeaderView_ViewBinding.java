/*
 * ButterKnife binding used by HeaderView's ButterKnife.bind(this). The constructor looks up the
 * divider line, title and description children by id and stores them in HeaderView's fields, and
 * unbind releases them once.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class HeaderView_ViewBinding implements Unbinder {

  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    // The line is fetched as a plain View because only its background is set; the two texts are
    // checked to be TextViews, and a missing id raises an error naming the field.
    target.viewTabSplitLine = Utils.findRequiredView(source, R.id.view_tabSplitLine, "field 'viewTabSplitLine'");
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    // A repeated unbind sees the cleared target and does nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.viewTabSplitLine = null;
    target.tvTitleName = null;
    target.tvDescription = null;
  }
}

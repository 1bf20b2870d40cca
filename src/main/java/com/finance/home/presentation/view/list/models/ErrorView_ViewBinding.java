/*
 * ButterKnife binding used by ErrorView's ButterKnife.bind(this). The constructor looks up the
 * image and text children by id and stores them in ErrorView's fields, and unbind clears them.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class ErrorView_ViewBinding implements Unbinder {

  private ErrorView target;

  @UiThread
  public ErrorView_ViewBinding(ErrorView target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or has another view
    // type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorView target = this.target;
    // A second unbind finds target already null and returns.
    if (target == null) {
      return;
    }
    this.target = null;

    target.img = null;
    target.text = null;
  }
}

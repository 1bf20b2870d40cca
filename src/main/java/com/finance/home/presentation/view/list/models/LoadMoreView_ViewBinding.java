/*
 * Connects a LoadMoreView to its text view. The constructor stores the view with id
 * fin_sdk_text_view in the target's field, and unbind clears that field and drops the target.
 */
package com.finance.home.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class LoadMoreView_ViewBinding implements Unbinder {
  private LoadMoreView target;

  @UiThread
  public LoadMoreView_ViewBinding(LoadMoreView target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a TextView, naming the field in the error.
    target.finSdkTextView = Utils.findRequiredViewAsType(source, R.id.fin_sdk_text_view, "field 'finSdkTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadMoreView target = this.target;
    // A second unbind call returns here, because the first one nulls target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.finSdkTextView = null;
  }
}

/*
 * Wires the three text fields of a SettingsItemView to the views found by id in the given source
 * view, and nulls them again on unbind.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class SettingsItemView_ViewBinding implements Unbinder {
  private SettingsItemView target;

  @UiThread
  public SettingsItemView_ViewBinding(SettingsItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not a
    // TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tvArrow, "field 'tvArrow'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsItemView target = this.target;
    // A second unbind throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvDesc = null;
    target.tvArrow = null;
  }
}

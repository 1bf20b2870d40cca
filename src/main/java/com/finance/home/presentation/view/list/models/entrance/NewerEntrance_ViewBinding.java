/*
 * Looks up the eight child views of a NewerEntrance by resource id and stores them in its fields,
 * then clears those fields on unbind. The constructor must run after the layout has been inflated
 * into source, because each lookup is required and fails when the view is missing.
 */
package com.finance.home.presentation.view.list.models.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class NewerEntrance_ViewBinding implements Unbinder {
  private NewerEntrance target;

  @UiThread
  public NewerEntrance_ViewBinding(NewerEntrance target, View source) {
    this.target = target;

    // Each lookup casts to the given class, and the quoted field name goes into the error raised
    // when the id is absent or has the wrong type.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.leftDesc = Utils.findRequiredViewAsType(source, R.id.left_desc, "field 'leftDesc'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightDesc = Utils.findRequiredViewAsType(source, R.id.right_desc, "field 'rightDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    NewerEntrance target = this.target;
    // A second unbind finds target already null and returns without doing anything.
    if (target == null) {
      return;
    }
    this.target = null;

    target.llLeft = null;
    target.llRight = null;
    target.leftIcon = null;
    target.leftTitle = null;
    target.leftDesc = null;
    target.rightIcon = null;
    target.rightTitle = null;
    target.rightDesc = null;
  }
}

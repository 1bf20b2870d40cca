package com.finance.home.presentation.view.list.models.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

/**
 * Assigns the eight view fields of a NewerEntrance from source. This class writes those fields
 * directly, so they cannot be private.
 */
public class NewerEntrance_ViewBinding implements Unbinder {
  private NewerEntrance target;

  @UiThread
  public NewerEntrance_ViewBinding(NewerEntrance target, View source) {
    this.target = target;

    target.llLeft = Utils.a(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.a(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.leftIcon = Utils.a(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.leftTitle = Utils.a(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.leftDesc = Utils.a(source, R.id.left_desc, "field 'leftDesc'", TextView.class);
    target.rightIcon = Utils.a(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTitle = Utils.a(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightDesc = Utils.a(source, R.id.right_desc, "field 'rightDesc'", TextView.class);
  }

}

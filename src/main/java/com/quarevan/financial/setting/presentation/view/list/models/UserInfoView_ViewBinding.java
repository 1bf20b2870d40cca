/*
 * Looks up the three child views of a UserInfoView by id and stores them in its fields, and unbind
 * clears them again. The constructor needs the view's layout already inflated, since each lookup
 * requires the view to exist with the stated type.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tvUserNickname, "field 'tvUserNickname'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tvArrow, "field 'tvArrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserNickname = null;
    target.tvArrow = null;
  }
}

/*
 * ButterKnife binding for LoginView. The constructor fills ivAvatar, tvLoginDesc and tvArrow from
 * the view tree, and unbind nulls all three so the view no longer holds them.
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

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has the wrong type, for example an
    // R.id.ivAvatar that is not a CircleImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvLoginDesc = Utils.findRequiredViewAsType(source, R.id.tvLoginDesc, "field 'tvLoginDesc'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tvArrow, "field 'tvArrow'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLoginDesc = null;
    target.tvArrow = null;
  }
}

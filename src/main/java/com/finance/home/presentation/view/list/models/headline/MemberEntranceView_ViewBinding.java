/*
 * Binds the ImageView with id iv_member_entrance from the source view into the target's
 * memberEntrance field, and unbind clears that field again.
 */
package com.finance.home.presentation.view.list.models.headline;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class MemberEntranceView_ViewBinding implements Unbinder {
  private MemberEntranceView target;

  @UiThread
  public MemberEntranceView_ViewBinding(MemberEntranceView target, View source) {
    this.target = target;

    target.memberEntrance = Utils.findRequiredViewAsType(source, R.id.iv_member_entrance, "field 'memberEntrance'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberEntranceView target = this.target;
    if (target == null) {
      return;
    }
    // Dropping the target first makes a second unbind return early without touching anything.
    this.target = null;

    target.memberEntrance = null;
  }
}

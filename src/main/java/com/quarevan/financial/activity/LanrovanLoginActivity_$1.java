package com.quarevan.financial.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onCloseClick, keeping a reference to that activity.
 */
class LanrovanLoginActivity_$1
  implements View.OnClickListener
{
  final LanrovanLoginActivity_ activity;
  
  LanrovanLoginActivity_$1(LanrovanLoginActivity_ paramLanrovanLoginActivity_)
  {
    this.activity = paramLanrovanLoginActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onCloseClick();
  }
}

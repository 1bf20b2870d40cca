package com.quarevan.financial.activity;

import android.view.View;

/**
 * Forwards clicks to onTogglePasswordClick, keeping a reference to the activity.
 */
class LanrovanLoginActivity_$2
  implements View.OnClickListener
{
  final LanrovanLoginActivity_ activity;
  
  LanrovanLoginActivity_$2(LanrovanLoginActivity_ paramLanrovanLoginActivity_)
  {
    this.activity = paramLanrovanLoginActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onTogglePasswordClick();
  }
}

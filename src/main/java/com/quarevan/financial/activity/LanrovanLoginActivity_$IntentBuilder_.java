package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Builder for intents that open LanrovanLoginActivity_; startForResult picks the starter.
 */
public class LanrovanLoginActivity_$IntentBuilder_
  extends ActivityIntentBuilder<LanrovanLoginActivity_$IntentBuilder_>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;
  
  @Override
  public PostActivityStarter startForResult(int paramInt)
  {
    // A support fragment takes precedence over a platform fragment, which takes precedence over
    // the context.
    if (this.supportFragment != null) {
      this.supportFragment.startActivityForResult(this.intent, paramInt);
    } else if (this.fragment != null) {
      // The options bundle is only passed on API 16 and later; older releases drop lastOptions.
      if (Build.VERSION.SDK_INT >= 16) {
        this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else {
        this.fragment.startActivityForResult(this.intent, paramInt);
      }
    } else if ((this.context instanceof Activity)) {
      ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
    } else if (Build.VERSION.SDK_INT >= 16) {
      this.context.startActivity(this.intent, this.lastOptions);
    } else {
      this.context.startActivity(this.intent);
    }
    return new PostActivityStarter(this.context);
  }
  
  protected LanrovanLoginActivity_$IntentBuilder_()
  {
    super(null, (Class<?>) null);
  }
}

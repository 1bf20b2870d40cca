/*
 * Binds HomeBanner's banner field to the vpBanner view found in the given source view, and clears
 * the field again on unbind.
 */
package com.finance.home.presentation.view.list.models.banner;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finance.home.presentation.view.widget.banner.ConvenientBanner;
import com.sdkfinancehome.R;

public class HomeBanner_ViewBinding implements Unbinder {
  private HomeBanner target;

  @UiThread
  public HomeBanner_ViewBinding(HomeBanner target, View source) {
    this.target = target;

    // Fails at construction if vpBanner is missing or is not a ConvenientBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    HomeBanner target = this.target;
    // target is nulled on the first call, so any later unbind returns here.
    if (target == null) {
      return;
    }
    this.target = null;

    target.banner = null;
  }
}

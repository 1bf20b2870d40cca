/*
 * Connects MarketNewerBanner's banner field to the child view with id banners, and clears it again
 * on unbind. The constructor fails if that view is missing or is of another type. unbind can run
 * only once, because it nulls target and a second call throws.
 */
package com.finance.home.presentation.view.list.models.newerBanner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finance.home.presentation.view.widget.banner.HomeMarketConvenientBanner;
import com.lanrovan.android.finance.R;

public class MarketNewerBanner_ViewBinding implements Unbinder {
    private MarketNewerBanner target;

    @UiThread
    public MarketNewerBanner_ViewBinding(MarketNewerBanner target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banner'", HomeMarketConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketNewerBanner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}

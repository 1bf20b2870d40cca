/*
 * Connects the tvTag3, tvText1 and tvTag1 fields of a FundItemDetailView to views inside source,
 * as ButterKnife.bind in that view's initView needs. findRequiredViewAsType throws if an id is
 * absent or has another type.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

public class FundItemDetailView_ViewBinding implements Unbinder {
    private FundItemDetailView target;

    @UiThread
    public FundItemDetailView_ViewBinding(FundItemDetailView target, View source) {
        this.target = target;

        target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tvTag3, "field 'tvTag3'", TextView.class);
        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    }

    @Override
    public void unbind() {
        FundItemDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind call throws instead of clearing
        // twice.
        this.target = null;

        target.tvTag3 = null;
        target.tvText1 = null;
        target.tvTag1 = null;
    }
}

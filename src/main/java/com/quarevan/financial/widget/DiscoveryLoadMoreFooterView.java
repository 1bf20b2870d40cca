/*
 * Footer that holds nothing but the load-more layout, inflated into itself once at construction.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quarevan.financial.R;

public class DiscoveryLoadMoreFooterView extends RelativeLayout {
    public DiscoveryLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public DiscoveryLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The two-argument inflate attaches the layout to this view because a root is given, so no
        // addView call is needed.
        LayoutInflater.from(getContext()).inflate(R.layout.wcb_load_more_default_footer, this);
    }
}

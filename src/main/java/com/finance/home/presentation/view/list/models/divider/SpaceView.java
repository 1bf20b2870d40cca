/*
 * Builds a list row that holds only the fin_home_sdk_space layout; every constructor chains to the
 * three-argument one, which inflates that layout into this FrameLayout without setting any
 * background color.
 */
package com.finance.home.presentation.view.list.models.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelView;
import com.sdkfinancehome.R;

@ModelView
public class SpaceView extends FrameLayout {

    public SpaceView(Context context) {
        this(context, null);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_space, this);
        ButterKnife.bind(this);
    }
}

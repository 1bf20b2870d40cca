/*
 * Builds a full-width list row from the fin_home_sdk_full_divider layout on a white background.
 * Every constructor chains into the three-argument one, which injects Resources through a Dagger
 * component before it inflates, because the background color is read from that injected field.
 */
package com.finance.home.presentation.view.list.models.divider;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelView;
import com.finance.home.presentation.internal.di.component.DaggerViewComponent;
import com.finance.home.presentation.internal.di.module.ViewModule;
import com.sdkfinancehome.R;

import javax.inject.Inject;

@ModelView
public class FullDividerView extends FrameLayout {

    @Inject
    Resources resources;

    public FullDividerView(Context context) {
        this(context, null);
    }

    public FullDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        // Must run before the background line below, since resources stays null until this
        // injection fills it; each view instance builds its own component.
        DaggerViewComponent.builder().viewModule(new ViewModule(getContext())).build().inject(this);

        inflate(getContext(), R.layout.fin_home_sdk_full_divider, this);
        ButterKnife.bind(this);
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fin_sdk_white, null));
    }
}

/*
 * Displays a horizontal, vertically centred row of three text views for a fund item. It exposes
 * setters that Epoxy's @ModelView processing turns into model properties. Every constructor
 * funnels into initView, which inflates the layout, binds the views and injects the text helper
 * before any setter can run.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.presentation.internal.di.component.DaggerViewComponent;
import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.view.list.models.helper.TextHelper;
import com.sdkfinancehome.R;

import javax.inject.Inject;

@ModelView
public class FundItemDetailView extends LinearLayout {
    @Inject
    TextHelper textHelper;

    @BindView(R.id.tvTag3)
    TextView tvTag3;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvTag1)
    TextView tvTag1;

    public FundItemDetailView(Context context) {
        this(context, null);
    }

    public FundItemDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundItemDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind, which finds the three TextViews among the
        // inflated children.
        inflate(getContext(), R.layout.fin_home_sdk_fund_item_detail, this);
        ButterKnife.bind(this);

        // Each view instance builds its own Dagger component; without this injection textHelper
        // stays null and setTvText1 would throw.
        DaggerViewComponent
                .builder()
                .viewModule(new ViewModule(getContext()))
                .build()
                .inject(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @TextProp
    public void setTvTag3(@Nullable CharSequence tag3) {
        tvTag3.setText(tag3);
    }

    @ModelProp
    public void setTvText1(@Nullable CharSequence text) {
        // Unlike the two tag setters, text1 goes through textHelper rather than straight to
        // setText.
        textHelper.setTextOrHide(tvText1, text);
    }

    @TextProp
    public void setTvTag1(@Nullable CharSequence text) {
        tvTag1.setText(text);
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener clickListener) {
        setOnClickListener(clickListener);
    }
}

/*
 * A horizontal, vertically centred row with three text views. It inflates its own layout, binds
 * the text views with ButterKnife, and offers setters for the three texts and for a click listener
 * on the whole row. CurrencyItemDetailViewModel_ calls these setters when it binds.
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
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.sdkfinancehome.R;

@ModelView
public class CurrencyItemDetailView extends LinearLayout {
    /**
     * ButterKnife.bind fills this field in initView, and it stays null until then.
     */
    @BindView(R.id.tvTag1)
    TextView tvTag1;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvTag3)
    TextView tvTag3;


    public CurrencyItemDetailView(Context context) {
        // Every constructor leads to the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);
    }

    public CurrencyItemDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyItemDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation has to come before ButterKnife.bind, which finds the @BindView ids among the
        // inflated children.
        inflate(getContext(), R.layout.fin_home_sdk_currency_item_detail, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @TextProp
    public void setTvTag3(@Nullable CharSequence text) {
        tvTag3.setText(text);
    }

    @TextProp
    public void setTvTag1(@Nullable CharSequence text) {
        tvTag1.setText(text);
    }

    @TextProp
    public void setTvText1(@Nullable CharSequence text) {
        tvText1.setText(text);
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener clickListener) {
        // The listener goes on the row itself, so a tap anywhere on the row fires it; passing null
        // clears it.
        setOnClickListener(clickListener);
    }

}

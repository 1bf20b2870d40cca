/*
 * Shows two parallel sets of fields, each with a tag, name, description and auto-fitting
 * percentage text, for use as an Epoxy model view. Each set has its own click area through llLeft
 * and llRight. Every constructor ends in initView, which inflates the layout into this
 * LinearLayout and binds the ten child views. The setters only write text or listeners into those
 * children, so none may run before binding.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.sdkfinancehome.R;

import me.grantland.widget.AutofitTextView;

@ModelView
public class FundVipView extends LinearLayout {
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPercent)
    AutofitTextView tvPercent;
    @BindView(R.id.tvTag2)
    TextView tvTag2;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvDesc2)
    TextView tvDesc2;
    @BindView(R.id.tvPercent2)
    AutofitTextView tvPercent2;

    public FundVipView(Context context) {
        this(context, null);
    }

    public FundVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children, which
        // ButterKnife.bind then looks up by id.
        inflate(getContext(), R.layout.fin_home_sdk_fund_vip, this);
        ButterKnife.bind(this);
    }

    /**
     * Unset properties arrive as null, and TextView.setText shows null as empty text.
     */
    @TextProp
    public void setTvPercent(@Nullable CharSequence percent) {
        tvPercent.setText(percent);
    }

    @TextProp
    public void setTvTag(@Nullable CharSequence tag) {
        tvTag.setText(tag);
    }

    @TextProp
    public void setTvName(@Nullable CharSequence name) {
        tvName.setText(name);
    }

    @TextProp
    public void setTvDesc(@Nullable CharSequence desc) {
        tvDesc.setText(desc);
    }

    /**
     * The second group of setters mirrors the first, writing to the views whose names end in 2.
     */
    @TextProp
    public void setTvPercent2(@Nullable CharSequence percent) {
        tvPercent2.setText(percent);
    }

    @TextProp
    public void setTvTag2(@Nullable CharSequence tag) {
        tvTag2.setText(tag);
    }

    @TextProp
    public void setTvName2(@Nullable CharSequence name) {
        tvName2.setText(name);
    }

    @TextProp
    public void setTvDesc2(@Nullable CharSequence desc) {
        tvDesc2.setText(desc);
    }

    /**
     * The listener goes on llLeft rather than on this view, so only taps inside that container
     * trigger it; null removes any earlier listener.
     */
    @CallbackProp
    public void setLeftClickListener(@Nullable OnClickListener clickListener) {
        llLeft.setOnClickListener(clickListener);
    }

    @CallbackProp
    public void setRightClickListener(@Nullable OnClickListener clickListener) {
        llRight.setOnClickListener(clickListener);
    }
}

/*
 * A horizontal row that inflates its own layout and shows two texts, three tags and a divider. The
 * generated Epoxy model drives it through the annotated setters. All three constructors chain to
 * the last one, so every creation path runs initView before any setter can touch the bound fields.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.sdkfinancehome.R;

@ModelView
public class P2PItemDetailView extends LinearLayout {

    /**
     * ButterKnife fills these fields in initView; they stay null until bind runs, so a setter
     * called earlier would throw.
     */
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvTag2)
    TextView tvTag2;
    @BindView(R.id.tvTag3)
    TextView tvTag3;
    @BindView(R.id.tvTag4)
    TextView tvTag4;
    @BindView(R.id.divider)
    View divider;

    public P2PItemDetailView(Context context) {
        this(context, null);
    }

    public P2PItemDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public P2PItemDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating must come before ButterKnife.bind, because binding looks up the ids among the
     * children that inflate has just attached to this view.
     */
    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_p2p_item_detail, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @TextProp
    public void setTvText1(@Nullable CharSequence text1) {
        tvText1.setText(text1);
    }

    @TextProp
    public void setTvText2(@Nullable CharSequence text2) {
        tvText2.setText(text2);
    }

    @TextProp
    public void setTvTag2(@Nullable CharSequence tag2) {
        tvTag2.setText(tag2);
    }

    @TextProp
    public void setTvTag3(@Nullable CharSequence tag3) {
        tvTag3.setText(tag3);
    }

    @TextProp
    public void setTvTag4(@Nullable CharSequence tag4) {
        tvTag4.setText(tag4);
    }

    @ModelProp
    public void setShowDivider(boolean showDivider) {
        // GONE collapses the divider's space instead of leaving an invisible gap.
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener clickListener) {
        // A null argument detaches whatever listener was set before; the model passes null on
        // unbind.
        setOnClickListener(clickListener);
    }

}

/*
 * Epoxy model view that shows one welfare image and forwards clicks. It inflates its layout into
 * itself and binds the image view through ButterKnife. The Epoxy-generated NewerWelfareViewModel_
 * creates it in code and calls the two property setters when binding.
 */
package com.finance.home.presentation.view.list.models.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.widget.RatioImageView;

@ModelView
public class NewerWelfareView extends LinearLayout {
    @BindView(R.id.ivWelfare)
    RatioImageView ivWelfare;

    public NewerWelfareView(@NonNull Context context) {
        this(context, null);
    }

    public NewerWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewerWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_recommend_welfare_item, this);
        ButterKnife.bind(this);
    }

    @ModelProp
    public void setImageUrl(@Nullable String url) {
        // Image loading is handed to ImageUtil, which reloads the image on every call with
        // whatever url it receives.
        ImageUtil.loadImage(getContext(), url, ivWelfare);
    }

    @CallbackProp
    public void setClickListener(@Nullable View.OnClickListener listener) {
        // The listener goes on the whole layout, so a tap anywhere on the item triggers it, not
        // only on the image.
        setOnClickListener(listener);
    }
}

/*
 * FrameLayout used as an Epoxy model view: it inflates fin_home_sdk_entrance into itself, binds
 * its ImageView with ButterKnife, and exposes two props, an image URL loaded into that ImageView
 * and a click listener for the whole view.
 */
package com.finance.home.presentation.view.list.models.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

@ModelView
public class MemberEntranceView extends FrameLayout {

    @BindView(R.id.iv_member_entrance)
    ImageView memberEntrance;

    /**
     * Every constructor ends in the three-argument one, which inflates the layout before binding.
     */
    public MemberEntranceView(Context context) {
        this(context, null);
    }

    public MemberEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_entrance, this);
        ButterKnife.bind(this);
    }

    /**
     * Unlike BBSHLView.loadIcon, no default drawable is passed to ImageUtil here.
     */
    @ModelProp
    public void loadImage(@Nullable String imageUrl) {
        ImageUtil.loadImage(getContext(), imageUrl, memberEntrance);
    }

    /**
     * The listener goes on this whole view; passing null removes it.
     */
    @CallbackProp
    public void setOnClick(@Nullable View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}

/*
 * Builds a list-row view that inflates a layout holding one ratio image and exposes three
 * properties: an image URL loaded through ImageUtil, a drawable resource id, and a click listener
 * attached to the whole row.
 */
package com.finance.home.presentation.view.list.models.newerHead;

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
public class HeadNewerIMGView extends LinearLayout {
    @BindView(R.id.iv_head_newer_img)
    RatioImageView ivHeadNewerImg;

    public HeadNewerIMGView(@NonNull Context context) {
        this(context, null);
    }

    public HeadNewerIMGView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadNewerIMGView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks up ivHeadNewerImg
     * among the inflated children. The setters below would hit a null field if they ran before
     * this.
     */
    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_header_newer_img_item, this);
        ButterKnife.bind(this);
    }

    @ModelProp
    public void setUrl(@Nullable String url) {
        // Writes to the same image view as setImgId, so whichever setter is called last decides
        // the image.
        ImageUtil.loadImage(getContext(), url, ivHeadNewerImg);
    }

    @ModelProp
    public void setImgId(@Nullable int img) {
        ivHeadNewerImg.setImageResource(img);
    }

    @CallbackProp
    public void setClickListener(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
    }

}

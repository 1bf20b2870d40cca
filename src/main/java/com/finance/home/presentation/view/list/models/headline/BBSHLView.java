/*
 * Custom LinearLayout used as an Epoxy model view: it inflates fin_home_sdk_headline into itself,
 * binds a NoticeView and an ImageView through ButterKnife, and exposes setters that Epoxy treats
 * as model props. Notice data and item callbacks pass straight through to the NoticeView, the icon
 * URL goes to the ImageView, and the click callback is set on the whole row.
 */
package com.finance.home.presentation.view.list.models.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.finance.home.presentation.view.widget.NoticeView;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

@ModelView
public class BBSHLView extends LinearLayout {

    @BindView(R.id.nv_headline)
    NoticeView nvHeadline;

    @BindView(R.id.iv_headline)
    ImageView ivHeadline;

    /**
     * Each constructor chains to the three-argument one, so inflation and binding happen once on
     * every path.
     */
    public BBSHLView(Context context) {
        this(context, null);
    }

    public BBSHLView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSHLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, which finds iv_headline and nv_headline among
     * the inflated children through BBSHLView_ViewBinding.
     */
    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_headline, this);
        ButterKnife.bind(this);
    }

    /**
     * fin_sdk_recommend_headline is passed as the default image for the icon.
     */
    @ModelProp
    public void loadIcon(@Nullable String icon) {
        ImageUtil.loadImageWithDefault(getContext(), icon, ivHeadline, R.drawable.fin_sdk_recommend_headline);
    }

    @ModelProp
    public void setNoticeList(@Nullable List<String> noticeList) {
        this.nvHeadline.setNoticeList(noticeList);
    }

    @CallbackProp
    public void setOnItemClick(@Nullable NoticeView.OnItemClickListener onItemClickListener) {
        this.nvHeadline.setOnItemClickListener(onItemClickListener);
    }

    @CallbackProp
    public void setOnItemChangeClick(@Nullable NoticeView.OnItemChangeListener onItemChangeListener) {
        this.nvHeadline.setOnItemChangeListener(onItemChangeListener);
    }

    /**
     * Sets the listener on this whole view rather than on the NoticeView; passing null removes it.
     */
    @CallbackProp
    public void setOnClick(@Nullable View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}

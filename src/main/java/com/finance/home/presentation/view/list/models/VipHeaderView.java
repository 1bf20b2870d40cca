/*
 * Horizontal LinearLayout that shows a title, a description, a divider line and a row of tag
 * labels. It inflates its layout on construction and binds the child views through ButterKnife.
 * Epoxy's annotations make each setter a model property, so a model can call setTitleName,
 * setDescription, setLineColor, setTags and setClickListener during bind. Each setTags call
 * rebuilds the tag row, creating one styled TextView per non-empty string.
 */
package com.finance.home.presentation.view.list.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.presentation.view.list.models.helper.ResourceProvider;
import com.sdkfinancehome.R;

import java.util.List;

/**
 * 默认会员头部
 */
@ModelView
public class VipHeaderView extends LinearLayout {

    @BindView(R.id.view_tabSplitLine)
    View viewTabSplitLine;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.llTags)
    LinearLayout llTags;

    public VipHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public VipHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here; the BindView fields stay null until initView has run
     * ButterKnife.bind.
     */
    public VipHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setOrientation(HORIZONTAL);
        // Passing this as root attaches the layout's children directly to this view, where
        // ButterKnife.bind then finds them.
        inflate(getContext(), R.layout.fin_home_sdk_product_vip_title, this);
        ButterKnife.bind(this);
    }

    @TextProp
    public void setTitleName(@Nullable CharSequence titleName){
        tvTitleName.setText(titleName);
    }

    @TextProp
    public void setDescription(@Nullable CharSequence description){
        tvDescription.setText(description);
    }

    @ModelProp
    public void setLineColor(@Nullable String lineColor){
        // A null or empty value leaves the divider's current background as it is.
        if(TextUtils.isEmpty(lineColor))
            return;
        int color = ResourceProvider.parseColor(lineColor);
        viewTabSplitLine.setBackgroundColor(color);
    }

    @ModelProp
    public void setTags(@Nullable List<String> tags){
        // Old tags are removed first, so a null list empties the row and repeated calls do not
        // pile up views.
        llTags.removeAllViews();
        if(tags == null)
            return;
        // One LayoutParams object is shared by every tag; the dimension is truncated to whole
        // pixels, so 10.5 becomes 10.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = (int)getResources().getDimension(R.dimen.fin_sdk_size8);
        for(String tag : tags){
            // Empty strings are skipped; the list must not hold null elements, since isEmpty is
            // called on each one.
            if(tag.isEmpty())
                continue;
            llTags.addView(createTagView(tag), layoutParams);
        }
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener onClick) {
        setOnClickListener(onClick);
    }

    private TextView createTagView(String tag){
        // Padding is applied to the left and right only.
        int padding = (int)getResources().getDimension(R.dimen.fin_sdk_size6);
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.rec_stroke_red_bg);
        tv.setPadding(padding, 0, padding,0);
        // The size is in scaled pixels, the TextView default unit; the label is kept to one line
        // and cut with an ellipsis at the end.
        tv.setTextSize(10);
        tv.setTextColor(getResources().getColor(R.color.fin_sdk_red_text2));
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(tag);
        return tv;
    }
}

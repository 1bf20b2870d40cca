/*
 * Renders one list row as an Epoxy view: each constructor inflates a row layout into this
 * LinearLayout and binds its child views with ButterKnife, and the annotated setters then push
 * text, divider visibility, tag chips and a click listener onto those views. setupTitleTags
 * rebuilds the chips in llTitle after the title, styling each one from the tag's colors. A parsed
 * color of 0 is treated as unset and replaced by a white text color or a drawable resource. The
 * setters assume binding has already run, and only setupTitleTags checks its view for null.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.helper.ResourceProvider;
import com.sdkfinancehome.R;

import java.util.List;

import me.grantland.widget.AutofitTextView;

@ModelView
public class P2PNewItemView extends LinearLayout {
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvText3)
    AutofitTextView tvText3;
    @BindView(R.id.tvTag1)
    TextView tvTag1;
    @BindView(R.id.tvTag2)
    TextView tvTag2;
    @BindView(R.id.tvTag3)
    TextView tvTag3;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.divider)
    View divider;

    public P2PNewItemView(@NonNull final Context context) {
        this(context, null);
    }

    public P2PNewItemView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated and bound exactly once
     * per instance.
     */
    public P2PNewItemView(final @NonNull Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Binding must follow inflation because the bound views only exist once the layout is
        // attached under this view; setters called before binding would hit null fields.
        inflate(getContext(), R.layout.fin_home_sdk_p2p_new_item, this);
        ButterKnife.bind(this);
    }

    @TextProp
    public void setTvTitleName(@Nullable CharSequence titleName) {
        tvTitleName.setText(titleName);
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
    public void setTvText1(@Nullable CharSequence Text1) {
        tvText1.setText(Text1);
    }

    @TextProp
    public void setTvTag1(@Nullable CharSequence tag1) {
        tvTag1.setText(tag1);
    }

    @TextProp
    public void setTvText2(@Nullable CharSequence Text2) {
        tvText2.setText(Text2);
    }

    @TextProp
    public void setTvText3(@Nullable CharSequence Text3) {
        tvText3.setText(Text3);
    }

    @ModelProp
    public void setDividerVisible(boolean setDividerVisible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.setVisibility(setDividerVisible?VISIBLE:GONE);
    }

    @ModelProp
    public void setupTitleTags(@Nullable List<Product.FpTag> fpTags) {
        // A null or empty list clears the old tags, like any other list does before adding its own.
        if (llTitle == null) {
            return;
        }
        // Keep the first child (the title) and drop previously added tags
        final int childCount = llTitle.getChildCount();
        // Walks backwards so removals don't shift the indexes still to visit, and stops before
        // index 0; with 4 children it removes indexes 3, 2 and 1.
        for (int i = childCount - 1; i > 0; i--) {
            final View item = llTitle.getChildAt(i);
            if (item != null) {
                llTitle.removeView(item);
            }
        }
        if (fpTags != null && fpTags.size() > 0) {
            for (Product.FpTag tag : fpTags) {
                // Null, empty or whitespace-only texts are skipped, so no blank chip is added.
                if (tag.getText() == null || tag.getText().trim().length() == 0)
                    continue;
                final TextView textView = new TextView(getContext());
                textView.setText(tag.getText());
                final LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only a left margin is set, which spaces each chip from the view before it.
                lp.setMargins(ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_size6),
                        0, 0, 0);
                applyTagBackground(textView, tag);

                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                // The unit is PX because getDimensionPixelSize has already converted the size to
                // pixels; passing SP would scale it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));

                int txtColor = ResourceProvider.parseColor(tag.getTxColor());
                // A parsed value of 0 means no color, so fully transparent black can never be used
                // as a text color.
                txtColor = txtColor == 0 ? ResourceProvider.getResources2(getContext()).getColor(R.color.fin_sdk_white) : txtColor;
                textView.setTextColor(txtColor);

                final int padding = ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_size4);
                textView.setPadding(padding, 0, padding, 0);
                textView.setLayoutParams(lp);
                llTitle.addView(textView);
            }
        }
    }

    private void applyTagBackground(TextView textView, Product.FpTag tag) {
        int bgColor = ResourceProvider.parseColor(tag.getBgColor());
        int strokeColor = ResourceProvider.parseColor(tag.getFmColor());
        // The drawable resource is used only when both colors are 0; if either one is set, a shape
        // is built instead.
        if (bgColor == 0 && strokeColor == 0) {
            textView.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
        } else {
            textView.setBackgroundDrawable(createTagBackground(bgColor, strokeColor));
        }
    }


    private Drawable createTagBackground(int bgColor, int strokeColor) {
        // One dp in pixels, truncated; at density 2.75 this gives 2 px, used for both the corner
        // radius and the stroke width.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, ResourceProvider.getResources2(getContext()).getDisplayMetrics());
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp);
        // Each part is applied only when its color is non-zero, so a chip can have a fill only, a
        // stroke only, or both.
        if (bgColor != 0) {
            drawable.setColor(bgColor);
        }
        if (strokeColor != 0) {
            drawable.setStroke(dp, strokeColor);
        }
        return drawable;
    }

    @CallbackProp
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // A null listener clears any earlier one on the row.
        setOnClickListener(clickListener);
    }
}

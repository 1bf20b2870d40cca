/*
 * Shows one list row as a horizontal, vertically centred bar: an autofit text passed through an
 * injected TextHelper, a title, and coloured tag labels added after the first child of the llTitle
 * container. The constructor chain inflates the layout, binds the three views and then injects
 * TextHelper, and the setters rely on all three steps having run. Each setter is an Epoxy prop
 * that a model pushes in when it binds the view. setupTitleTags rebuilds the labels on every call
 * and styles each one from the tag's colour strings, falling back to resources when a colour is
 * unset.
 */
package com.finance.home.presentation.view.list.models;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.CallbackProp;
import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.internal.di.component.DaggerViewComponent;
import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.view.list.models.helper.ResourceProvider;
import com.finance.home.presentation.view.list.models.helper.TextHelper;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.widget.AssertLinearLayout;

import java.util.List;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

@ModelView
public class ItemNameView extends LinearLayout {

    @BindView(R.id.tvText3)
    AutofitTextView tvText;

    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    /**
     * Set by the Dagger component built in initView, after the ButterKnife binding.
     */
    @Inject
    TextHelper textHelper;

    @BindView(R.id.llTitle)
    AssertLinearLayout llTitle;

    /**
     * The one- and two-argument constructors both funnel into the three-argument one, so initView
     * runs once whichever constructor is used.
     */
    public ItemNameView(Context context) {
        this(context, null);
    }

    public ItemNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ItemNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // View.inflate attaches the layout's views as children of this view, so the
        // ButterKnife.bind below can find tvText3, tvTitleName and llTitle; binding before
        // inflating would find none of them.
        inflate(getContext(), R.layout.fin_home_sdk_item_name, this);
        ButterKnife.bind(this);
        // A new component is built for each view instance, and it is given the application context
        // rather than this view's own context.
        DaggerViewComponent.builder().viewModule(new ViewModule(getContext().getApplicationContext()))
                .build().inject(this);
        // Orientation and gravity are set on this LinearLayout itself, so the inflated children
        // are laid out in one row and centred vertically.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @ModelProp
    public void setText(@Nullable CharSequence text) {
        // The text goes through textHelper.formatText before display, and a null text is passed to
        // the helper unchanged.
        tvText.setText(textHelper.formatText(text));
    }

    @TextProp
    public void setTvTitleName(@Nullable CharSequence text) {
        tvTitleName.setText(text);
    }

    /**
     * Every list rebuilds every tag, so a null or empty list clears them.
     */
    @ModelProp
    public void setupTitleTags(@Nullable List<Product.FpTag> tags) {
        // Returns early if called before the ButterKnife binding has set llTitle.
        if (llTitle == null) {
            return;
        }

        //首先将除了第一个以外的children都移除掉
        for (int i = llTitle.getChildCount() - 1; i > 0; i--) {
            // The loop runs from the last index down to 1, so each removal leaves the indices
            // still to visit unchanged, and child 0 is kept; for example, with 4 children it
            // removes indices 3, 2 and 1, leaving one.
            View view = llTitle.getChildAt(i);
            if (view != null) {
                llTitle.removeView(view);
            }
        }
        // A null or empty list leaves only that first child in the container.
        if (tags != null && tags.size() > 0) {
            for (Product.FpTag tag : tags) {
                //向AssertLinearLayout中添加TextView
                if (tag.getText() != null && tag.getText().trim().length() != 0) {
                    // A tag whose text is null or only whitespace is skipped and adds no label.
                    TextView textView = new TextView(getContext());

                    textView.setText(tag.getText());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    // The left margin comes from the size6 dimension and separates each label from
                    // the view before it; the other three margins are zero.
                    params.setMargins(ResourceProvider.getResources2(
                            getContext()).getDimensionPixelSize(
                            R.dimen.fin_sdk_size6), 0, 0, 0);

                    applyTagStyle(textView, tag);

                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine();
                    // The dimension is already in pixels, so it is passed with COMPLEX_UNIT_PX to
                    // avoid scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));

                    int tagTextColor = ResourceProvider.parseColor(tag.getTxColor());

                    // A txColor that parses to 0 falls back to the white colour resource; as an
                    // ARGB int, 0 is also fully transparent, so a transparent text colour is shown
                    // as white.
                    if (tagTextColor == 0) {
                        tagTextColor = ResourceProvider.getResources2(getContext()).getColor(R.color.fin_sdk_white);
                    }

                    textView.setTextColor(tagTextColor);

                    // Padding is set after applyTagStyle because setting a background drawable can
                    // replace the view's padding with the drawable's own; in this order, the
                    // 4-unit horizontal padding is the one that applies.
                    textView.setPadding(
                            ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_size4),
                            0,
                            ResourceProvider.getResources2(getContext()).getDimensionPixelSize(R.dimen.fin_sdk_size4),
                            0);

                    textView.setLayoutParams(params);
                    llTitle.addView(textView);
                }
            }
        }
    }

    @CallbackProp
    public void setClickListener(@Nullable OnClickListener listener) {
        // The listener goes on the whole row, so a tap anywhere on it fires; passing null clears
        // the listener.
        setOnClickListener(listener);
    }

    /**
     * The tag's bgColor string gives the fill colour and its fmColor string gives the border colour.
     * When both parse to 0, the fixed label drawable is used instead.
     */
    private void applyTagStyle(TextView textView, Product.FpTag fpTag) {
        // Both colours are parsed first, so a single non-zero colour is enough to switch from the
        // drawable resource to a built GradientDrawable.
        int type = ResourceProvider.parseColor(fpTag.getBgColor());
        int text = ResourceProvider.parseColor(fpTag.getFmColor());
        if (type == 0 && text == 0) {
            textView.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
        }else {
            textView.setBackgroundDrawable(createTagBackground(type, text));
        }
    }

    /**
     * Builds a rectangle whose corner radius and stroke width both equal 1dp in pixels, for
     * example 3px at 3x density. A 0 colour skips that part, so a tag with only a border colour
     * gets an outline with no fill, and one with only a fill colour gets no border.
     */
    private Drawable createTagBackground(int type, int text) {

        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, ResourceProvider.getResources2(getContext()).getDisplayMetrics());

        GradientDrawable bgDrawable = new GradientDrawable();

        bgDrawable.setCornerRadius(strokeWidth);

        if (text != 0) {
            bgDrawable.setStroke(strokeWidth, text);
        }

        if (type != 0) {
            bgDrawable.setColor(type);
        }
        return bgDrawable;
    }
}

/*
 * A horizontal list header row with a title, a description and a divider line whose color can be
 * set. Building the view inflates the header layout into itself and binds the three children. The
 * HeaderViewModel_ model then sets the title, description and line color on each bind.
 */
package com.finance.home.presentation.view.list.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.finance.home.presentation.view.list.models.helper.ResourceProvider;
import com.sdkfinancehome.R;

@ModelView
public class HeaderView extends LinearLayout {


    @BindView(R.id.view_tabSplitLine)
    View viewTabSplitLine;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;


    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // The inflated children become direct children of this row and are laid out side by side.
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.fin_home_sdk_product_list_title, this);
        // Must come after inflate, because the three fields are looked up among the children it
        // just added.
        ButterKnife.bind(this);
    }


    @TextProp
    public void setTitleName(@Nullable CharSequence content) {
        tvTitleName.setText(content);
    }

    @TextProp
    public void setDescription(@Nullable CharSequence content) {
        tvDescription.setText(content);
    }

    @ModelProp
    public void setLineColor(@Nullable String lineColor) {
        // A null or empty color returns early and leaves whatever background the line already has,
        // for example from an earlier bind of this same view.
        if (TextUtils.isEmpty(lineColor)) {
            return;
        }
        int color = ResourceProvider.parseColor(lineColor);
        viewTabSplitLine.setBackgroundColor(color);
    }
}

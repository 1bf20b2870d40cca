/*
 * A product list item that inflates its own layout as children and fills it from a Product. The
 * constructor sets a vertical orientation, inflates the layout, looks up the child views and
 * applies card mode. showProduct can be called again when the widget is reused. Each time, it
 * first removes the icon and label views it added to the header before, then fills title, type,
 * rate and duration. switchCardModeUI and hideDivider change only the container's look and the
 * divider.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.ColorUtil;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class FinanceProductItemWidget extends LinearLayoutCompat {

    private TextView            mTvProductTitle;                    // 理财产品标题
    private LinearLayoutCompat  mLlProductHeader;                   // 理财产品顶部标签
    private TextView            mTvInterestRate;                    // 预期年化率
    private TextView            mTvInterestRateDesc;                // 预期年化率的描述
    private TextView            mTvFinancialTime;                   // 预计时间
    private TextView            mTvFinancialLimit;                  // 持有务高限制
    private CardView            mCvItemContainer;
    private View                mVDivider;                          // 理财项和理财项之间的分割线
    private TextView            mTvProductType;
    /**
     * Holds only the views that showProduct added to the header, so they can be removed later
     * without touching the views that come from the layout.
     */
    private final List<View>    mAddedHeaderViews = new ArrayList<>();

    public FinanceProductItemWidget(@NonNull Context context) {
        this(context, null);
    }

    public FinanceProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayoutCompat.VERTICAL);
        setLayoutParams(new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // With this view as the root, the layout's children attach directly to it, so initView can
        // find them only after this call.
        inflate(getContext(), R.layout.home_recycler_item_finance_product, this);

        initView();
        // 默认展示卡片样式
        switchCardModeUI(true);
    }


    public void showProduct(@NonNull Product product) {
        // Without this removal, each reuse would add another set of icons and labels after the
        // earlier ones.
        for (View addedView : mAddedHeaderViews) {
            mLlProductHeader.removeView(addedView);
        }
        mAddedHeaderViews.clear();
        String productTypeText = product.getProductType();
        // Hidden when the type is null or empty; the text is still set, so it is correct if the
        // view is shown again.
        mTvProductType.setVisibility(TextUtils.isEmpty(productTypeText) ? GONE : VISIBLE);
        mTvProductType.setText(productTypeText);

        // 设置标题
        mTvProductTitle.setText(product.getTitle());

        // 设置Icon
        Product.Icon icon = product.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ImageView imageView = new ImageView(getContext());

            // The height is fixed at 15dp and adjustViewBounds lets the width follow the image's
            // aspect ratio; the icon is added before the labels, so it comes first in the header.
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(15));
            layoutParams.setMarginEnd(dp2px(4));
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            mLlProductHeader.addView(imageView);
            mAddedHeaderViews.add(imageView);
            ImageUtil.load(getContext(), icon.getUrl(), imageView);
        }

        // 设置标签
        List<Product.Label> labels = product.getLabel();
        if (labels != null && !labels.isEmpty()) {
            for (Product.Label labelItem : labels) {

                String text = labelItem.getText();
                // Only spaces are stripped. A blank label ends the loop, so any labels after it
                // are not shown either: for labels "A", "  ", "B", only "A" is added.
                if (text == null || TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                    break;
                }

                TextView textView = new TextView(getContext());

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(dp2px(4));
                textView.setLayoutParams(layoutParams);
                mLlProductHeader.addView(textView);
                mAddedHeaderViews.add(textView);

                // 设置内边距
                textView.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(text);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ColorUtil.parse(labelItem.getColor()));
                textView.setBackgroundColor(ColorUtil.parse(labelItem.getBgColor()));
                // In dip units, so the size does not change with the user's font scale, unlike sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        // 设置年化率
        Product.Rate rate = product.getRate();
        if (rate != null) {
            String plus = rate.getPlus();
            String min = rate.getMin();
            String max = rate.getMax();

            // The suffix is "+plus%" when plus is given, otherwise "-max%" when max is given,
            // otherwise empty: min "3", plus "0.5" gives "+0.5%"; min "3", max "4" and no plus
            // gives "-4%".
            if (!TextUtils.isEmpty(plus)) {
                plus = "+" + plus + "%";
            } else {
                plus = "";
            }
            if (TextUtils.isEmpty(plus) && !TextUtils.isEmpty(max)) {
                plus = "-" + max + "%";
            }
            // min and the suffix fill the two arguments of the string resource, and the result is
            // rendered as HTML. When rate is null, both rate views keep the text from the previous
            // product.
            mTvInterestRate.setText(Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_to_small, min, plus)));
            mTvInterestRateDesc.setText(rate.getText());
        }

        // 设置最小投资时间
        Product.ShowDuration duration = product.getShowDuration();
        // As with rate, a null duration leaves the previous product's time and limit text in
        // place.
        if (duration != null) {
            mTvFinancialTime.setText(duration.getLabel());
            mTvFinancialLimit.setText(duration.getText());
        }
    }

    public void hideDivider(boolean isHide) {
        // Passing false keeps the current visibility rather than making the divider visible.
        mVDivider.setVisibility(isHide ? GONE : mVDivider.getVisibility());
    }

    /**
     * @param isCardMode 是否是卡片样式, 非卡片样式是普通通栏样式
     */
    public void switchCardModeUI(boolean isCardMode) {
        // Card mode uses 16dp side padding, square corners, a light grey background and an
        // invisible divider that still takes up space, plus a 10dp margin. Banner mode uses no
        // side padding, 2dp corners, a white background and a visible divider with no margin.
        int contentPadding = isCardMode ? dp2px(16) : 0;
        mCvItemContainer.setContentPadding(contentPadding, dp2px(16), contentPadding, dp2px(16));
        mCvItemContainer.setRadius(isCardMode ? 0 : dp2px(2));
        mCvItemContainer.setCardElevation(0);
        mCvItemContainer.setCardBackgroundColor(isCardMode ? Color.parseColor("#F8F8F8") : Color.WHITE);
        mVDivider.setVisibility(isCardMode ? INVISIBLE : VISIBLE);

        // The cast requires the divider's layout params to be LinearLayoutCompat.LayoutParams.
        LayoutParams dividerParams = (LayoutParams) mVDivider.getLayoutParams();
        dividerParams.bottomMargin = dp2px(isCardMode ? 10 : 0);
        mVDivider.setLayoutParams(dividerParams);
    }

    /**
     * Each id must exist in the inflated layout, or later calls on that field fail with a null
     * reference.
     */
    private void initView() {
        mTvProductType = findViewById(R.id.tv_product_type);
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mLlProductHeader = findViewById(R.id.ll_product_header);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mTvFinancialTime = findViewById(R.id.tv_financial_time);
        mTvFinancialLimit = findViewById(R.id.tv_financial_limit);
        mCvItemContainer = findViewById(R.id.cv_item_container);
        mVDivider = findViewById(R.id.v_divider);
    }

    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}

/*
 * Renders one financial product as a row: a header with an optional type tag, a title, an optional
 * icon and colored label chips, then an interest rate line with its description, and a duration
 * label and text. The constructor inflates the row layout, caches its child views and applies card
 * styling. A recycler adapter may then call switchCardModeUI, showProduct and hideDivider on each
 * bind. Header views added by one showProduct call are remembered and removed at the start of the
 * next, so a reused row does not pile up icons or labels.
 */
package com.finance.sdk.home.module.home.view;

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

/**
 * 理财产品样式ui封装
 */
public class FinanceProductItemWidget extends LinearLayoutCompat {

    private TextView mTvProductType;
    private TextView mTvProductTitle;
    private LinearLayoutCompat mLlProductHeader;
    private TextView mTvInterestRate;
    private TextView mTvInterestRateDesc;
    private TextView mTvFinancialTime;
    private TextView mTvFinancialLimit;
    private View mVDivider;
    private CardView mCvItemContainer;
    /**
     * Icon and label views created by the last showProduct call; only these are removed on rebind,
     * and the inflated type and title views stay in place.
     */
    private final List<View> mAddedHeaderViews = new ArrayList<>();

    public FinanceProductItemWidget(@NonNull Context context) {
        this(context, null);
    }

    public FinanceProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setLayoutParams(
                new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.home_recycler_item_finance_product, this);
        initView();
        // Rows start in card mode; callers that want the flat list look switch it off after
        // construction.
        switchCardModeUI(true);
    }

    public void showProduct(Product product) {
        for (View addedView : mAddedHeaderViews) {
            mLlProductHeader.removeView(addedView);
        }
        mAddedHeaderViews.clear();
        String productTag = product.getProductType();
        // An empty or null type hides the tag view entirely, so it takes no header space.
        mTvProductType.setVisibility(TextUtils.isEmpty(productTag) ? GONE : VISIBLE);
        mTvProductType.setText(productTag);
        mTvProductTitle.setText(product.getTitle());

        Product.Icon icon = product.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            // The icon is 15 dp high, and adjustViewBounds lets its width follow the image's
            // aspect ratio; a 4 dp end margin separates it from the labels that follow.
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dp2px(15));
            layoutParams.setMarginEnd(dp2px(4));
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            mLlProductHeader.addView(imageView);
            mAddedHeaderViews.add(imageView);
            ImageUtil.load(getContext(), icon.getUrl(), imageView);
        }

        List<Product.Label> label = product.getLabel();
        if (label != null && !label.isEmpty()) {
            for (Product.Label labelItem : label) {
                String text = labelItem.getText();
                // Spaces are stripped before the emptiness test, so a text of only spaces counts
                // as blank; the first null or blank text ends the loop, and any labels after it
                // are not shown.
                if (text == null || TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                    break;
                }
                TextView textView = new TextView(getContext());
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(dp2px(4));
                textView.setLayoutParams(layoutParams);
                mLlProductHeader.addView(textView);
                mAddedHeaderViews.add(textView);
                textView.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(text);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ColorUtil.parse(labelItem.getColor()));
                textView.setBackgroundColor(ColorUtil.parse(labelItem.getBgColor()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

        Product.Rate rate = product.getRate();
        // With a null rate, the rate views keep whatever text an earlier call set.
        if (rate != null) {
            String plus = rate.getPlus();
            String minValue = rate.getMin();

            // Example: plus "0.5" gives "+0.5%" and max is ignored; with an empty plus and max
            // "4.2" the suffix becomes "-4.2%"; with both empty it stays "". The minimum and this
            // suffix fill the string resource, which is then parsed as HTML.
            String maxRate = TextUtils.isEmpty(plus) ? "" : "+" + plus + "%";
            String maxValue = rate.getMax();
            if (TextUtils.isEmpty(maxRate) && !TextUtils.isEmpty(maxValue)) {
                maxRate = "-" + maxValue + "%";
            }
            mTvInterestRate.setText(Html.fromHtml(
                    getResources().getString(R.string.home_placeholder_interest_rate_big_to_small, minValue, maxRate)));
            mTvInterestRateDesc.setText(rate.getText());
        }

        Product.ShowDuration showDuration = product.getShowDuration();
        // With a null duration, both duration views keep their earlier text.
        if (showDuration != null) {
            mTvFinancialTime.setText(showDuration.getLabel());
            mTvFinancialLimit.setText(showDuration.getText());
        }
    }

    public void hideDivider(boolean isHide) {
        // Passing false keeps the divider's current visibility rather than making it visible; only
        // true changes anything.
        mVDivider.setVisibility(isHide ? GONE : mVDivider.getVisibility());
    }

    /**
     * 切换卡片模式
     *
     * @param isCardMode true卡片模式 false非卡片模式
     */
    public void switchCardModeUI(boolean isCardMode) {
        // Card mode gives 16 dp horizontal padding, square corners, a #F8F8F8 background, and an
        // invisible divider that still takes space plus a 10 dp bottom margin. Non-card mode gives
        // no horizontal padding, 2 dp corners, a white background and a visible divider with no
        // margin. Vertical padding stays 16 dp and elevation stays 0 in both modes.
        int contentPadding = isCardMode ? dp2px(16) : 0;
        mCvItemContainer.setContentPadding(contentPadding, dp2px(16), contentPadding, dp2px(16));

        int cardRadius = isCardMode ? 0 : dp2px(2);
        mCvItemContainer.setRadius(cardRadius);
        mCvItemContainer.setCardElevation(0);

        int cardColor = isCardMode ? Color.parseColor("#F8F8F8") : Color.WHITE;
        mCvItemContainer.setCardBackgroundColor(cardColor);

        mVDivider.setVisibility(isCardMode ? INVISIBLE : VISIBLE);

        // The cast assumes the divider sits directly in a LinearLayoutCompat in the inflated
        // layout; setting the params again makes the new margin take effect.
        LayoutParams layoutParams = (LayoutParams) mVDivider.getLayoutParams();
        layoutParams.bottomMargin = dp2px(isCardMode ? 10 : 0);

        mVDivider.setLayoutParams(layoutParams);
    }

    /**
     * Must run after inflate, because the ids resolve against the inflated children.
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

    private int dp2px(float number) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel; for example, 15
        // dp at density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
        return (int) (density * number + 0.5f);
    }
}

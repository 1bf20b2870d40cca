/*
 * Renders one recommended product as a card in the newcomer style. The constructor inflates the
 * layout into this vertical LinearLayoutCompat, initView caches its child views, and show fills
 * them from a Product. show takes the background and button colors from isFund and adds an
 * optional icon and some text tags to mLlTags. It then builds the interest-rate line from the Rate
 * fields through a string resource parsed as HTML, and dp2px turns the fixed dp sizes of the added
 * views into pixels.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.ColorUtil;
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

public class RecommendNewcomerProductItemWidget extends LinearLayoutCompat implements RecommendProductItemContainer.IShowRecommendProduct {

    private TextView mTvProductTitle;
    private LinearLayoutCompat mLlProductHeader;
    private TextView mTvInterestRate;
    private TextView mTvInterestRateDesc;
    private LinearLayoutCompat mLlTags;
    private SelectorBtn mBtnLook;

    public RecommendNewcomerProductItemWidget(@NonNull Context context) {
        this(context, null);
    }

    public RecommendNewcomerProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // The layout is attached as children of this view, so initView below can find them;
        // calling initView before this would leave every field null.
        inflate(getContext(), R.layout.home_recycler_item_recomon_newcomer_product, this);

        initView();
    }

    @Override
    public void show(Product product) {
        boolean isFund = product.isFund();

        setBackgroundResource(isFund ? R.drawable.home_recommend_product_ic_fund_bg : R.drawable.home_recommend_product_ic_bank_bg);
        mTvProductTitle.setText(product.getTitle());

        Product.Button button = product.getButton();
        mBtnLook.setText(button.getText());
        // isFund selects one color value, which is passed for both arguments of the normal state
        // and of the pressed state.
        mBtnLook.setNormalColorInt(isFund ? 0xff4986d7 : 0xffd94b40, isFund ? 0xff4986d7 : 0xffd94b40);
        mBtnLook.setPressColorInt(isFund ? 0xff4986d7 : 0xffd94b40, isFund ? 0xff4986d7 : 0xffd94b40);

        // labelsIndex counts tag slots so that the icon and the labels together stay within a
        // limit. Without an icon it is 1 on entering the label branch, admits labels at 1 and 2,
        // and breaks at 3, so two labels show. With an icon it enters at 2, admits one label and
        // breaks, so one label shows.
        int labelsIndex = 0;
        Product.Icon icon = product.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            labelsIndex = 1;

            ImageView iv = new ImageView(getContext());
            // The height is fixed at 16dp and the width wraps; adjustViewBounds lets the image
            // keep its aspect ratio inside that height.
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, dp2px(16f));
            lp.setMarginEnd(dp2px(9f));
            iv.setLayoutParams(lp);
            iv.setAdjustViewBounds(true);
            // The icon is added before any label, so it comes first in the tag row.
            mLlTags.addView(iv);

            ImageUtil.load(getContext(), icon.getUrl(), iv);
        }
        List<Product.Label> labels = product.getLabel();
        if (labels != null && !labels.isEmpty()) {
            labelsIndex++;
            for (Product.Label label : labels) {
                if (labelsIndex > 2) {
                    break;
                }
                labelsIndex++;
                final String text = label.getText();
                // A label whose text is null or only spaces ends the loop, so the labels after it
                // are skipped as well; its slot has already been counted.
                if (text == null || TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                    break;
                }
                TextView tvTag = new TextView(getContext());
                LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(dp2px(9f));
                tvTag.setLayoutParams(lp);
                mLlTags.addView(tvTag);

                // Padding, a single line with an end ellipsis and 10sp text give each tag a
                // compact chip shape; its colors come from the label's own color strings.
                tvTag.setPadding(dp2px(5f), dp2px(2f), dp2px(5f), dp2px(2f));
                tvTag.setSingleLine();
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                tvTag.setText(text);
                tvTag.setIncludeFontPadding(false);
                tvTag.setTextColor(ColorUtil.parse(label.getColor()));
                tvTag.setBackgroundColor(ColorUtil.parse(label.getBgColor()));
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
        }

        // When the product has no rate, both rate views keep whatever text the layout gives them.
        Product.Rate rate = product.getRate();
        if (rate != null) {
            final String plus = rate.getPlus();
            final String min = rate.getMin();
            // At most one suffix is shown: plus wins as "+plus", otherwise max becomes "-max".
            // Example: min "3.5", plus empty and max "6" give bigSmall "-6" and the two-argument
            // resource.
            String bigSmall = TextUtils.isEmpty(plus) ? "" : ("+" + plus);
            final String max = rate.getMax();
            if (TextUtils.isEmpty(bigSmall) && !TextUtils.isEmpty(max)) {
                bigSmall = "-" + max;
            }
            Spanned spannedTextInterRate;
            // With no suffix, the one-argument resource is formatted with min alone; both results
            // are parsed as HTML, so markup in the resource can style the rate.
            if (TextUtils.isEmpty(bigSmall)) {
                spannedTextInterRate = Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_small, min));
            } else {
                spannedTextInterRate = Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_small_big_small, min, bigSmall));
            }
            mTvInterestRate.setText(spannedTextInterRate);

            mTvInterestRateDesc.setText(rate.getText());
        }
    }

    /**
     * Looks up the children of the inflated layout by id and stores them in the fields that show
     * reads.
     */
    private void initView() {
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mLlProductHeader = findViewById(R.id.ll_product_header);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mLlTags = findViewById(R.id.ll_tags);
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mLlProductHeader = findViewById(R.id.ll_product_header);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mBtnLook = findViewById(R.id.btn_look);
    }

    /**
     * Rounds dp to the nearest pixel by adding 0.5 before truncating: 9dp at density 2.625 is
     * 23.625, and adding 0.5 gives 24.
     */
    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}

/*
 * Renders one recommended product as a card in the older-user style, built the same way as the
 * newcomer card: the constructor inflates the layout, initView caches its children, and show fills
 * them. On top of that it shows a product-type line with an icon drawable. isFund decides which of
 * two text views gets the title and which gets the show-duration label. Tags are drawn as bordered
 * CircleTextViews in the same isFund color as the button, and the interest-rate line is built from
 * the Rate fields the same way as in the newcomer card.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

public class RecommendOldUserProductItemWidget extends LinearLayoutCompat implements RecommendProductItemContainer.IShowRecommendProduct {

    private TextView mTvProductType;
    private TextView mTvProductTitle;
    private TextView mTvInterestRate;
    private TextView mTvInterestRateDesc;
    private LinearLayoutCompat mLlTags;
    private SelectorBtn mBtnLook;
    private TextView mTvRecommendTitle;

    public RecommendOldUserProductItemWidget(@NonNull Context context) {
        this(context, null);
    }

    public RecommendOldUserProductItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Attaches the layout as children of this view; initView has to follow so that its lookups
        // find them.
        inflate(getContext(), R.layout.home_recycler_item_recomon_older_user_product, this);

        initView();
    }

    @Override
    public void show(Product product) {
        boolean isFund = product.isFund();

        setBackgroundResource(isFund ? R.drawable.home_recommend_product_ic_fund_bg : R.drawable.home_recommend_product_ic_bank_bg);

        mTvProductType.setText(product.getProductType());
        // The bounds are set to the intrinsic size because setCompoundDrawables draws with
        // whatever bounds the drawable already has; without this the icon would have empty bounds.
        Drawable typeDrawable = getResources().getDrawable(isFund ? R.drawable.home_recommend_product_ic_fund : R.drawable.home_recommend_product_ic_bank);
        typeDrawable.setBounds(0, 0, typeDrawable.getIntrinsicWidth(), typeDrawable.getIntrinsicHeight());
        mTvProductType.setCompoundDrawables(typeDrawable, null, null, null);
        // For funds the title goes in mTvProductTitle and the duration label in mTvRecommendTitle;
        // for other products the two are swapped.
        mTvProductTitle.setText(isFund ? product.getTitle() : product.getShowDuration().getLabel());
        mTvRecommendTitle.setText(isFund ? product.getShowDuration().getLabel() : product.getTitle());

        Product.Button button = product.getButton();
        mBtnLook.setText(button.getText());
        mBtnLook.setNormalColorInt(isFund ? 0xff4986d7 : 0xffd94b40, isFund ? 0xff4986d7 : 0xffd94b40);
        mBtnLook.setPressColorInt(isFund ? 0xff4986d7 : 0xffd94b40, isFund ? 0xff4986d7 : 0xffd94b40);

        // Tag slots here have a limit of one. Without an icon the label branch raises labelsIndex
        // to 1, one label is added, and the next pass breaks at 2. With an icon it enters at 2 and
        // breaks before any label is added, so only the icon shows.
        int labelsIndex = 0;
        Product.Icon icon = product.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            labelsIndex = 1;

            ImageView iv = new ImageView(getContext());
            // The icon is 15dp tall here, and its width follows the image's aspect ratio through
            // adjustViewBounds.
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, dp2px(15f));
            lp.setMarginEnd(dp2px(9f));
            iv.setLayoutParams(lp);
            iv.setAdjustViewBounds(true);
            mLlTags.addView(iv);

            ImageUtil.load(getContext(), icon.getUrl(), iv);
        }
        List<Product.Label> labels = product.getLabel();
        if (labels != null && !labels.isEmpty()) {
            labelsIndex++;
            for (Product.Label label : labels) {
                if (labelsIndex > 1) {
                    break;
                }
                labelsIndex++;
                final String text = label.getText();
                // Null or all-space text ends the loop instead of skipping only this label.
                if (text == null || TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                    break;
                }
                CircleTextView tvTag = new CircleTextView(getContext());
                LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(dp2px(9f));
                tvTag.setLayoutParams(lp);
                mLlTags.addView(tvTag);

                tvTag.setPadding(dp2px(5f), dp2px(2f), dp2px(5f), dp2px(2f));
                tvTag.setSingleLine();
                // Border and text take the same isFund color as the button; setBorderWidth and
                // setRadius receive raw values, not dp2px results.
                tvTag.setBorderColor(isFund ? 0xff4986d7 : 0xffd94b40);
                tvTag.setTextColor(isFund ? 0xff4986d7 : 0xffd94b40);
                tvTag.setBorderWidth(1);
                tvTag.setRadius(2);
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                tvTag.setText(text);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
        }

        Product.Rate rate = product.getRate();
        if (rate != null) {
            final String plus = rate.getPlus();
            final String min = rate.getMin();
            // The suffix is "+plus" when plus is set, otherwise "-max" when max is set, otherwise
            // nothing. Example: plus "0.5" gives bigSmall "+0.5" even when max is also set.
            String bigSmall = TextUtils.isEmpty(plus) ? "" : ("+" + plus);
            final String max = rate.getMax();
            if (TextUtils.isEmpty(bigSmall) && !TextUtils.isEmpty(max)) {
                bigSmall = "-" + max;
            }

            Spanned spannedTextInterRate;
            // An empty suffix selects the one-argument resource, formatted with min only.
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
     * Fills the fields that show reads by looking up children of the inflated layout by id.
     */
    private void initView() {
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mLlTags = findViewById(R.id.ll_tags);
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mBtnLook = findViewById(R.id.btn_look);
        mTvProductType = findViewById(R.id.tv_product_type);
        mTvRecommendTitle = findViewById(R.id.tv_recommend_title);
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mTvInterestRate = findViewById(R.id.tv_interest_rate);
        mTvInterestRateDesc = findViewById(R.id.tv_interest_rate_desc);
        mBtnLook = findViewById(R.id.btn_look);
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 3 is 45.0, and adding 0.5 truncates back to 45.
     */
    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}

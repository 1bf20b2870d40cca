/*
 * Binds investment product rows in a recycler list. Each row gets spacing by position, a divider,
 * the title, collect buttons, a trend image, interest rate, header tags, a duration label and
 * text, and an HTML selling-point line. The owning widget supplies context, resources and the
 * shared binding helpers. The mode is only passed through to the collect-button binding.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mellebex.R;
import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

public final class ProductSelectionAdapter extends BaseRecyclerAdapter {
    public final InvestProductSelectionWidget widget;
    public final int mode;

    public ProductSelectionAdapter(InvestProductSelectionWidget investProductSelectionWidget, int layoutResId, List<Product> list, int adapterMode) {
        super(layoutResId, list);
        this.widget = investProductSelectionWidget;
        this.mode = adapterMode;
    }

    @Override
    public final void onBind(BaseViewHolder baseViewHolder, int position, Object item) {
        Product product = (Product) item;
        // The first row gets 14dp of top padding and every later row 20dp.
        baseViewHolder.itemView.setPadding(0, ImageFontUtils.dpToPx(position == 0 ? 14.0f : 20.0f), 0, 0);
        // The divider is hidden only on the last row, so the list does not end with a separator.
        baseViewHolder.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        baseViewHolder.setText(R.id.tv_product_title, product.getTitle());
        InvestProductSelectionWidget.bindCollectButtons(this.widget, baseViewHolder, this.mode, position, product);
        // An empty or null trend URL falls back to a bundled drawable; otherwise the image is
        // loaded from the URL.
        if (TextUtils.isEmpty(product.getTrendUrl())) {
            baseViewHolder.setImageResource(R.id.iv_trend, R.drawable.invest_manager_ic_rate_trend);
        } else {
            ImageLoader2.loadImage(this.widget.getContext(), product.getTrendUrl(), (ImageView) baseViewHolder.getView(R.id.iv_trend));
        }
        // With the flag enabled, the trend image is hidden after being set, whichever source it
        // came from.
        if (FeatureFlags2.instance.isEnabled()) {
            baseViewHolder.setVisible(R.id.iv_trend, View.GONE);
        }
        InvestProductSelectionWidget.bindInterestRate(this.widget, baseViewHolder, product);
        InvestProductSelectionWidget.bindHeaderTags(this.widget, baseViewHolder, product);
        DoubleTextView doubleTextView = (DoubleTextView) baseViewHolder.getView(R.id.dtv_product_desc);
        // getShowDuration is dereferenced without a check, so each bound product must carry one.
        Product.ShowDuration showDuration = product.getShowDuration();
        doubleTextView.setOneText(showDuration.getLabel());
        doubleTextView.setTwoText(showDuration.getText());
        String sellingPoint = product.getShowDuration().getSellingPoint();
        baseViewHolder.setText(R.id.tv_analysis, Html.fromHtml(this.widget.getResources().getString(R.string.invest_placeholder_interest_analyze_temp, sellingPoint)));
        // The analysis block shows only when the selling point is non-empty and the product has no
        // prdcLevel.
        baseViewHolder.setVisible(R.id.v_analysis_container, (TextUtils.isEmpty(sellingPoint) || product.getPrdcLevel() != null) ? View.GONE : View.VISIBLE);
    }
}

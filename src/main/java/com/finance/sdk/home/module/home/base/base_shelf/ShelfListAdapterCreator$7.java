/*
 * Binds one Product into a recycled shelf row: title, collect buttons, a lab strip, a row of extra
 * rates, a report area and a bottom divider. Every child view is rebuilt or reset on each bind,
 * because the holder may still show an earlier product. The owning ShelfListAdapterCreator
 * supplies the context, resource lookups, the empty check, the lab-view factory, the collect-state
 * drawing and the click callback. The steps run top to bottom. showDuration is read once and
 * drives both the lab strip and the report area.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.Router2;

/**
 * Adapter that draws its resources and shared row helpers from the creator, so this row looks and
 * behaves like the creator's other rows.
 */
class ShelfListAdapterCreator$7 extends BaseRecyclerAdapter<Product> {
    final ShelfListAdapterCreator creator;

    public ShelfListAdapterCreator$7(ShelfListAdapterCreator creator, int layoutId, List data) {
        super(layoutId, data);
        this.creator = creator;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, Product product) {
        // With the flag on, the margins of the four row sections are rescaled on every bind,
        // before any content is set.
        if (FeatureFlags2.INSTANCE.isEnabled()) {
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.title_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_lab_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.ll_ext_rate_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_report_container));
        }
        holder.setText(R.id.tv_product_title, product.getTitle());
        creator.showItemCollectStateUI(holder, position, product);
        LinearLayoutCompat labContainer = (LinearLayoutCompat) holder.getView(R.id.v_lab_container);
        // Children added for the previous product are removed first. Without this, lab views would
        // build up each time a holder is reused.
        labContainer.removeAllViews();
        // Counts the lab views added: at most one each for the selling point title, a label and
        // the icon, so 0 to 3.
        int labCount = 0;
        Product.ShowDuration showDuration = product.getShowDuration();
        if (showDuration != null) {
            String sellingPointTitle = showDuration.getSellingPointTitle();
            if (creator.checkNotEmpty(sellingPointTitle)) {
                creator.createAndAddLabView(labContainer, sellingPointTitle);
                labCount = 1;
            }
        }
        List<Product.Label> label = product.getLabel();
        if (label != null && !label.isEmpty()) {
            // only the first label with text is shown
            for (Product.Label next : label) {
                String text = next.getText();
                if (!creator.checkNotEmpty(text)) {
                    continue;
                }
                TextView textView = new TextView(creator.mContext);
                ImageLayoutParams layoutParams = new ImageLayoutParams(-2, -2);
                layoutParams.setMarginEnd(creator.getSize(R.dimen.home_size5));
                textView.setLayoutParams(layoutParams);
                textView.setPadding(creator.getSize(R.dimen.home_size5), creator.getSize(R.dimen.home_size2), creator.getSize(R.dimen.home_size5), creator.getSize(R.dimen.home_size2));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(text);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ImageFontUtils.parseColor(-16777216, next.getColor()));
                textView.setBackgroundColor(ImageFontUtils.parseColor(-16777216, next.getBgColor()));
                textView.setTextSize(0, creator.getSize(R.dimen.home_size10));
                labContainer.addView(textView);
                labCount++;
                break;
            }
        }
        Product.Icon icon = product.getIcon();
        // The icon gets a fixed height from a dimension. Its width follows the loaded image
        // because adjustViewBounds is on.
        if (icon != null && creator.checkNotEmpty(icon.getUrl())) {
            ImageView imageView = new ImageView(creator.mContext);
            ImageLayoutParams layoutParams2 = new ImageLayoutParams(-2, creator.getSize(R.dimen.home_size16));
            layoutParams2.setMarginEnd(creator.getSize(R.dimen.home_size5));
            imageView.setLayoutParams(layoutParams2);
            imageView.setAdjustViewBounds(true);
            labContainer.addView(imageView);
            ImageLoader2.load(icon.getUrl(), imageView);
            labCount++;
        }
        // Example: no title, one label with text and an icon give labCount 2, so the strip is
        // VISIBLE (0). With none of them it is GONE (8).
        labContainer.setVisibility(labCount == 0 ? 8 : 0);
        List<Product.Rate> extRates = product.getExtRates();
        LinearLayoutCompat rateContainer = (LinearLayoutCompat) holder.getView(R.id.ll_ext_rate_container);
        rateContainer.removeAllViews();
        if (extRates != null && !extRates.isEmpty()) {
            int size = extRates.size();
            for (int index = 0; index < size; index++) {
                Product.Rate rate = extRates.get(index);
                DoubleTextView doubleTextView = new DoubleTextView(creator.mContext);
                // Each rate stacks vertically (orientation 1): RateTextUtils fills the upper text,
                // and the lower text is the rate's own text in gray, sized in pixels.
                doubleTextView.setOrientation(1);
                TextView oneTextView = doubleTextView.getOneTextView();
                oneTextView.setTextSize(0, creator.getSize(R.dimen.home_size23));
                oneTextView.setEllipsize(TextUtils.TruncateAt.END);
                oneTextView.setSingleLine();
                doubleTextView.setOneText(RateTextUtils.setAndGetRateText1(rate, oneTextView));
                TextView twoTextView = doubleTextView.getTwoTextView();
                twoTextView.setTextSize(0, creator.getSize(R.dimen.home_size12));
                doubleTextView.setTwoText(rate.getText());
                twoTextView.setEllipsize(TextUtils.TruncateAt.END);
                twoTextView.setSingleLine();
                twoTextView.setTextColor(creator.getColor(R.color.home_text_gray2));
                rateContainer.addView(doubleTextView, new ImageLayoutParams(-2));
                // Only the gaps get end padding. With three rates, indices 0 and 1 are padded and
                // index 2 is not.
                if (index != size - 1) {
                    doubleTextView.setPadding(0, 0, creator.getSize(R.dimen.home_size2), 0);
                }
            }
        }
        // Hidden with no listener up front, so a reused row whose product has no showDuration
        // loses the previous report and click.
        holder.setVisible(R.id.v_report_container, 8);
        holder.setOnClickListener(R.id.v_report_container, null);
        if (showDuration != null) {
            String marketLabel = showDuration.getMarketLabel();
            String sellingPoint = showDuration.getSellingPoint();
            holder.setVisible(R.id.v_report_container, !creator.checkNotEmpty(marketLabel) && !creator.checkNotEmpty(sellingPoint) ? 8 : 0);
            // With no market label, the selling point is shown as plain text. Otherwise both go
            // into a string resource whose result is parsed as HTML.
            if (TextUtils.isEmpty(marketLabel)) {
                holder.setText(R.id.tv_report_desc, sellingPoint);
            } else {
                holder.setText(R.id.tv_report_desc, Html.fromHtml(creator.getString(R.string.wac_placeholder_report_content, marketLabel, sellingPoint)));
            }
            String sellingPointUrl = showDuration.getSellingPointUrl();
            // Disabled when the URL is empty, so the listener below does not fire. On click it
            // opens the URL, then reports the bound position and product.
            holder.setEnabled(R.id.v_report_container, creator.checkNotEmpty(sellingPointUrl));
            holder.setOnClickListener(R.id.v_report_container, v -> {
                Router2.open(creator.mContext, sellingPointUrl);
                creator.onPointClick(position, product);
            });
            Drawable drawable;
            // setCompoundDrawables uses the bounds already set, so the arrow takes its minimum
            // size as bounds. With no URL the arrow is cleared.
            if (creator.checkNotEmpty(sellingPointUrl)) {
                drawable = creator.getDrawable(R.drawable.home_wac_selected_ic_report_enter_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                drawable = null;
            }
            ((TextView) holder.getView(R.id.tv_report_desc)).setCompoundDrawables(null, null, drawable, null);
        }
        // Only the last row hides its bottom divider.
        holder.setVisible(R.id.v_bottom_divider, position == getItemCount() - 1 ? 8 : 0);
    }
}

/*
 * Binds each Product into a shelf row with a title, a strip of up to three small tags, rate text,
 * an intro pair and an optional report line that can open a selling-point page. onBind first
 * resets every recycled view it touches and then fills it. It reads context, sizes, strings,
 * drawables and the tag builder from the enclosing ShelfListAdapterCreator. The report line's
 * listener is a ShelfAdapterClickListener built with this adapter. The static onReportClick
 * forwards to the private handleReportClick, which opens the URL, notifies the creator through
 * onPointClick and then records the click for analytics.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.PageNavigator;
import unnamed.FeatureFlags2;

class ShelfListAdapterCreator$4 extends BaseRecyclerAdapter<Product> {
    /**
     * Enclosing creator, set once in the constructor and used for context, resources, tag creation
     * and click callbacks.
     */
    final ShelfListAdapterCreator outer;

    /**
     * Static bridge into the private, instrumented handler, carrying the URL, the row position,
     * its product and the clicked view.
     */
    public static void onReportClick(ShelfListAdapterCreator$4 adapter, String url, int position, Product product, View view) {
        adapter.handleReportClick(url, position, product, view);
    }

    @SensorsDataInstrumented
    private void handleReportClick(String url, int position, Product product, View view) {
        PageNavigator.open(outer.mContext, url);
        outer.onPointClick(position, product);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ShelfListAdapterCreator$4(ShelfListAdapterCreator shelfListAdapterCreator, int layoutResId, List list) {
        super(layoutResId, list);
        outer = shelfListAdapterCreator;
    }

    @Override // com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter
    public void onBind(BaseViewHolder baseViewHolder, int position, Product product) {
        Drawable drawable;
        // In compact layout, the margins of the four section containers are passed to
        // ViewSpaceScaler on each bind.
        if (FeatureFlags2.config.isCompactLayout()) {
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.title_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.v_lab_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.ll_rate_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.v_report_container));
        }
        baseViewHolder.setText(R.id.tv_product_title, product.getTitle());
        outer.showItemCollectStateUI(baseViewHolder, position, product);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) baseViewHolder.getView(R.id.v_lab_container);
        // Tags are built as child views, so those from a recycled row must be removed first.
        // labCount counts the tags added so the strip can be hidden when there are none.
        linearLayoutCompat.removeAllViews();
        Product.ShowDuration showDuration = product.getShowDuration();
        int labCount = 0;
        if (showDuration != null) {
            String sellingPointTitle = showDuration.getSellingPointTitle();
            // The selling-point title, when present, becomes the first tag through the creator's
            // own tag builder.
            if (outer.checkNotEmpty(sellingPointTitle)) {
                outer.createAndAddLabView(linearLayoutCompat, sellingPointTitle);
                labCount = 1;
            }
        }
        List<Product.Label> label = product.getLabel();
        if (label != null && !label.isEmpty()) {
            Iterator<Product.Label> it = label.iterator();
            // Only the first label with non-empty text is shown: the loop skips empty labels and
            // breaks right after adding one. For labels "", "New", "Hot", only "New" is added.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Product.Label productLabel = it.next();
                String text = productLabel.getText();
                if (outer.checkNotEmpty(text)) {
                    TextView textView = new TextView(outer.mContext);
                    // -2 matches the platform's WRAP_CONTENT value for both width and height. A
                    // home_size5 end margin separates this tag from the next one.
                    ImageLayoutParams imageLayoutParams = new ImageLayoutParams(-2, -2);
                    imageLayoutParams.setMarginEnd(outer.getSize(R.dimen.home_size5));
                    textView.setLayoutParams(imageLayoutParams);
                    textView.setPadding(outer.getSize(R.dimen.home_size5), outer.getSize(R.dimen.home_size2), outer.getSize(R.dimen.home_size5), outer.getSize(R.dimen.home_size2));
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(text);
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(ImageFontUtils.parseColor(-16777216, productLabel.getColor()));
                    textView.setBackgroundColor(ImageFontUtils.parseColor(-16777216, productLabel.getBgColor()));
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getSize is
                    // applied unchanged.
                    textView.setTextSize(0, (float) outer.getSize(R.dimen.home_size10));
                    linearLayoutCompat.addView(textView);
                    labCount++;
                    break;
                }
            }
        }
        Product.Icon icon = product.getIcon();
        if (icon != null && outer.checkNotEmpty(icon.getUrl())) {
            ImageView imageView = new ImageView(outer.mContext);
            // The icon has a fixed home_size16 height and wrap-content width. adjustViewBounds
            // lets the width follow the loaded image's aspect ratio.
            ImageLayoutParams iconLayoutParams = new ImageLayoutParams(-2, outer.getSize(R.dimen.home_size16));
            iconLayoutParams.setMarginEnd(outer.getSize(R.dimen.home_size5));
            imageView.setLayoutParams(iconLayoutParams);
            imageView.setAdjustViewBounds(true);
            linearLayoutCompat.addView(imageView);
            ImageLoader2.load(icon.getUrl(), imageView);
            labCount++;
        }
        // With the selling-point tag, one label and the icon, labCount reaches its maximum of 3.
        // At 0, the strip is set to 8 (GONE) and takes no space.
        linearLayoutCompat.setVisibility(labCount == 0 ? 8 : 0);
        DoubleTextView doubleTextView = (DoubleTextView) baseViewHolder.getView(R.id.rate_info);
        Product.Rate rate = product.getRate();
        if (rate != null) {
            // The rate text is derived from the rate and the first text view of the pair. With no
            // rate, both texts are cleared so old values do not stay on a recycled row.
            doubleTextView.setOneText(RateTextUtils.setAndGetRateText1(rate, doubleTextView.getOneTextView()));
            doubleTextView.setTwoText(rate.getText());
        } else {
            doubleTextView.setOneText("");
            doubleTextView.setTwoText("");
        }
        // The report line starts hidden and without a listener on every bind. A row whose product
        // has no ShowDuration therefore keeps neither the previous report line nor its click
        // target.
        baseViewHolder.setVisible(R.id.v_report_container, 8);
        baseViewHolder.setOnClickListener(R.id.v_report_container, null);
        if (showDuration != null) {
            DoubleTextView introView = (DoubleTextView) baseViewHolder.getView(R.id.product_intro);
            introView.setOneText(showDuration.getLabel());
            introView.setTwoText(showDuration.getText());
            String marketLabel = showDuration.getMarketLabel();
            String sellingPoint = showDuration.getSellingPoint();
            // Shown when either the market label or the selling point is non-empty.
            baseViewHolder.setVisible(R.id.v_report_container, (outer.checkNotEmpty(marketLabel) || outer.checkNotEmpty(sellingPoint)) ? 0 : 8);
            // Without a market label, the selling point is shown as plain text. With one, both
            // fill the wac_placeholder_report_content string, which is parsed as HTML so its
            // markup renders as styling.
            if (TextUtils.isEmpty(marketLabel)) {
                baseViewHolder.setText(R.id.tv_report_desc, sellingPoint);
            } else {
                baseViewHolder.setText(R.id.tv_report_desc, Html.fromHtml(outer.getString(R.string.wac_placeholder_report_content, marketLabel, sellingPoint)));
            }
            String sellingPointUrl = showDuration.getSellingPointUrl();
            // Enabled only when a selling-point URL exists. The listener is attached either way,
            // but a disabled view does not deliver clicks.
            baseViewHolder.setEnabled(R.id.v_report_container, outer.checkNotEmpty(sellingPointUrl));
            baseViewHolder.setOnClickListener(R.id.v_report_container, new ShelfAdapterClickListener(this, sellingPointUrl, position, product, 1));
            if (outer.checkNotEmpty(sellingPointUrl)) {
                Drawable arrowDrawable = outer.getDrawable(R.drawable.home_wac_selected_ic_report_enter_arrow);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size here; otherwise the arrow would have empty bounds. A null
                // drawable clears any arrow left from an earlier bind.
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                drawable = arrowDrawable;
            } else {
                drawable = null;
            }
            ((TextView) baseViewHolder.getView(R.id.tv_report_desc)).setCompoundDrawables(null, null, drawable, null);
        } else {
            // Without a ShowDuration, both intro texts are cleared rather than left from the
            // recycled row.
            DoubleTextView introView = (DoubleTextView) baseViewHolder.getView(R.id.product_intro);
            introView.setOneText("");
            introView.setTwoText("");
        }
        // The divider under each row is hidden only for the last row, using the same last-position
        // test as elsewhere.
        baseViewHolder.setVisible(R.id.v_bottom_divider, position != getItemCount() - 1 ? 0 : 8);
    }
}

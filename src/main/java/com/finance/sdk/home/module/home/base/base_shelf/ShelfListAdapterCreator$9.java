/*
 * Binds one Product into a shelf row variant with the same title, collect, lab, extra-rate and
 * report flow as the other creator rows. It adds a preset selling-point image and shows the market
 * label and selling point in separate text views. On each bind it clears or resets every child
 * section, because the holder is reused for other products. The creator supplies the context,
 * resources, empty checks, the lab-view factory, the collect-state drawing and the click callback.
 * showDuration is read once and feeds the lab strip, the preset image and the report area.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.graphics.drawable.Drawable;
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

import java.util.Iterator;
import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.Router2;

/**
 * Adapter bound to the creator that supplies its resources, helpers and point-click callback.
 */
class ShelfListAdapterCreator$9 extends BaseRecyclerAdapter<Product> {
    final ShelfListAdapterCreator creator;

    public ShelfListAdapterCreator$9(ShelfListAdapterCreator shelfListAdapterCreator, int layoutId, List list) {
        super(layoutId, list);
        this.creator = shelfListAdapterCreator;
    }

    @Override
    public void onBind(BaseViewHolder baseViewHolder, int position, Product product) {
        String sellingPic;
        // With the flag on, these four sections get their margins rescaled before content is set;
        // the rate container scaled here is ll_rate_container.
        if (FeatureFlags2.INSTANCE.isEnabled()) {
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.title_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.v_lab_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.ll_rate_container));
            ViewSpaceScaler.scaleMarin(baseViewHolder.getView(R.id.v_report_container));
        }
        baseViewHolder.setText(R.id.tv_product_title, product.getTitle());
        this.creator.showItemCollectStateUI(baseViewHolder, position, product);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) baseViewHolder.getView(R.id.v_lab_container);
        // Cleared before rebuilding so lab views from the product this holder showed before do not
        // remain.
        linearLayoutCompat.removeAllViews();
        int dividerVisibility = 0;
        // Lab views added: 0 or 1 for the selling point title, 0 or 1 for the first label with
        // text, 0 or 1 for the icon.
        int labCount = 0;
        Product.ShowDuration showDuration = product.getShowDuration();
        if (showDuration != null) {
            String sellingPointTitle = showDuration.getSellingPointTitle();
            if (this.creator.checkNotEmpty(sellingPointTitle)) {
                labCount = 1;
                this.creator.createAndAddLabView(linearLayoutCompat, sellingPointTitle);
            }
        }
        List<Product.Label> label = product.getLabel();
        if (label != null && !label.isEmpty()) {
            // Walks the labels until one has non-empty text. That single label becomes a styled
            // TextView and the loop breaks, so later labels are ignored.
            Iterator<Product.Label> iterator = label.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Product.Label next = iterator.next();
                String text = next.getText();
                if (this.creator.checkNotEmpty(text)) {
                    TextView textView = new TextView(this.creator.mContext);
                    ImageLayoutParams imageLayoutParams = new ImageLayoutParams(-2, -2);
                    imageLayoutParams.setMarginEnd(this.creator.getSize(R.dimen.home_size5));
                    textView.setLayoutParams(imageLayoutParams);
                    textView.setPadding(this.creator.getSize(R.dimen.home_size5), this.creator.getSize(R.dimen.home_size2), this.creator.getSize(R.dimen.home_size5), this.creator.getSize(R.dimen.home_size2));
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(text);
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(ImageFontUtils.parseColor(-16777216, next.getColor()));
                    textView.setBackgroundColor(ImageFontUtils.parseColor(-16777216, next.getBgColor()));
                    textView.setTextSize(0, this.creator.getSize(R.dimen.home_size10));
                    linearLayoutCompat.addView(textView);
                    labCount++;
                    break;
                }
            }
        }
        Product.Icon icon = product.getIcon();
        // The icon is added only with a non-empty URL. Its height comes from a dimension and its
        // width adapts through adjustViewBounds.
        if (icon != null && this.creator.checkNotEmpty(icon.getUrl())) {
            ImageView imageView = new ImageView(this.creator.mContext);
            ImageLayoutParams imageLayoutParams2 = new ImageLayoutParams(-2, this.creator.getSize(R.dimen.home_size16));
            imageLayoutParams2.setMarginEnd(this.creator.getSize(R.dimen.home_size5));
            imageView.setLayoutParams(imageLayoutParams2);
            imageView.setAdjustViewBounds(true);
            linearLayoutCompat.addView(imageView);
            ImageLoader2.load(icon.getUrl(), imageView);
            labCount++;
        }
        // Example: a title and an icon but no label text give labCount 2, so the strip is VISIBLE
        // (0). A count of 0 gives GONE (8).
        linearLayoutCompat.setVisibility(labCount == 0 ? 8 : 0);
        // With no showDuration, sellingPic stays null, so the preset image is hidden below.
        if (showDuration != null) {
            sellingPic = showDuration.getSellingPic();
        } else {
            sellingPic = null;
        }
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.preset_img);
        // Visible only for a non-empty picture URL. The loader is still called on every bind,
        // whatever the URL.
        imageView2.setVisibility(this.creator.checkNotEmpty(sellingPic) ? 0 : 8);
        ImageLoader2.load(sellingPic, imageView2);
        List<Product.Rate> extRates = product.getExtRates();
        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) baseViewHolder.getView(R.id.ll_ext_rate_container);
        // Extra-rate views are rebuilt on every bind for the same reuse reason as the lab strip.
        linearLayoutCompat2.removeAllViews();
        if (extRates != null && !extRates.isEmpty()) {
            int size = extRates.size();
            for (int index = 0; index < size; index++) {
                Product.Rate rate = extRates.get(index);
                DoubleTextView doubleTextView = new DoubleTextView(this.creator.mContext);
                doubleTextView.setOrientation(1);
                TextView oneTextView = doubleTextView.getOneTextView();
                oneTextView.setTextSize(0, this.creator.getSize(R.dimen.home_size23));
                oneTextView.setEllipsize(TextUtils.TruncateAt.END);
                oneTextView.setSingleLine();
                doubleTextView.setOneText(RateTextUtils.setAndGetRateText1(rate, oneTextView));
                TextView twoTextView = doubleTextView.getTwoTextView();
                twoTextView.setTextSize(0, this.creator.getSize(R.dimen.home_size12));
                doubleTextView.setTwoText(rate.getText());
                twoTextView.setEllipsize(TextUtils.TruncateAt.END);
                twoTextView.setSingleLine();
                twoTextView.setTextColor(this.creator.getColor(R.color.home_text_gray2));
                linearLayoutCompat2.addView(doubleTextView, new ImageLayoutParams(-2));
                // End padding goes between rates only. For two rates, index 0 is padded and index
                // 1 is not.
                if (index != size - 1) {
                    doubleTextView.setPadding(0, 0, this.creator.getSize(R.dimen.home_size2), 0);
                }
            }
        }
        // Reset first so a product without showDuration leaves no report text or click action from
        // a previous bind.
        baseViewHolder.setVisible(R.id.v_report_container, 8);
        baseViewHolder.setOnClickListener(R.id.v_report_container, null);
        if (showDuration != null) {
            String marketLabel = showDuration.getMarketLabel();
            String sellingPoint = showDuration.getSellingPoint();
            // Shown when at least one of market label or selling point is non-empty. Unlike the
            // HTML row variant, each goes into its own text view.
            baseViewHolder.setVisible(R.id.v_report_container, (this.creator.checkNotEmpty(marketLabel) || this.creator.checkNotEmpty(sellingPoint)) ? 0 : 8);
            baseViewHolder.setText(R.id.tv_report_title, marketLabel);
            baseViewHolder.setText(R.id.tv_report_desc, sellingPoint);
            String sellingPointUrl = showDuration.getSellingPointUrl();
            // An empty URL disables the container, which keeps the listener from firing. A click
            // opens the URL and then notifies the creator.
            baseViewHolder.setEnabled(R.id.v_report_container, this.creator.checkNotEmpty(sellingPointUrl));
            baseViewHolder.setOnClickListener(R.id.v_report_container, v -> {
                Router2.open(this.creator.mContext, sellingPointUrl);
                this.creator.onPointClick(position, product);
            });
            Drawable drawable;
            // The arrow needs explicit bounds because setCompoundDrawables draws with the bounds
            // as given.
            if (this.creator.checkNotEmpty(sellingPointUrl)) {
                drawable = this.creator.getDrawable(R.drawable.home_wac_selected_ic_report_enter_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                drawable = null;
            }
            ((TextView) baseViewHolder.getView(R.id.tv_report_desc)).setCompoundDrawables(null, null, drawable, null);
        }
        // dividerVisibility starts at 0 (visible) and is switched to 8 (gone) only for the last
        // row.
        if (position == getItemCount() - 1) {
            dividerVisibility = 8;
        }
        baseViewHolder.setVisible(R.id.v_bottom_divider, dividerVisibility);
    }
}

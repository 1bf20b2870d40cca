/*
 * Binds each Product of a shelf list into a recycled row: margins, an optional market tag, title
 * and label text, rate text, the collect state and an action button. BaseRecyclerAdapter calls
 * onBind once per row, and onBind reads the context, dimension lookups and collect-state binding
 * from the enclosing ShelfListAdapterCreator held in outer. The button gets a
 * ShelfPayloadClickListener built with this adapter and the chosen link. The static onItemClick2
 * and animateItem let other classes reach the private click and animation methods. onItemClick
 * opens the link and then reports the tapped view to the analytics helper.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.RateTextUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.ImageTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.PageNavigator;
import unnamed.SwitchHolder;

class ShelfListAdapterCreator$14 extends BaseRecyclerAdapter<Product> {
    /**
     * Enclosing creator, set once in the constructor; it supplies mContext, getSize and
     * showItemCollectStateUI to every bind and click.
     */
    final ShelfListAdapterCreator outer;

    public static void animateItem(BaseViewHolder baseViewHolder) {
        playAnimation(baseViewHolder);
    }

    /**
     * Static bridge: classes outside this one cannot call the private, instrumented handler
     * directly, so they pass the adapter, the URL and the clicked view here.
     */
    public static void onItemClick2(ShelfListAdapterCreator$14 adapter, String url, View view) {
        adapter.onItemClick(url, view);
    }

    @SensorsDataInstrumented
    private void onItemClick(String url, View view) {
        // Opens the target page with the creator's context before the analytics call records the
        // tapped view.
        PageNavigator.open(outer.mContext, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void playAnimation(BaseViewHolder baseViewHolder) {
        new SwitchHolder(baseViewHolder.itemView, 23).applyScaleIfNeeded();
    }

    public ShelfListAdapterCreator$14(ShelfListAdapterCreator shelfListAdapterCreator, int layoutResId, List list) {
        super(layoutResId, list);
        outer = shelfListAdapterCreator;
    }

    @Override // com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter
    public void onBind(BaseViewHolder baseViewHolder, int position, Product product) {
        int sideMargin;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) baseViewHolder.itemView.getLayoutParams();
        // Rows are recycled, so the bottom margin is written on every bind. The last row (position
        // == getItemCount() - 1) gets 0 and every other row gets home_size10, so gaps appear only
        // between rows.
        marginLayoutParams.bottomMargin = position == getItemCount() - 1 ? 0 : outer.getSize(R.dimen.home_size10);
        if (FeatureFlags2.config.isCompactLayout()) {
            // Compact layout shrinks the side margin to about five sixths and truncates. If
            // home_size20 resolves to 60 px, 60 * 0.83333 = 49.9998 becomes 49, not 50.
            sideMargin = (int) (outer.getSize(R.dimen.home_size20) * 0.83333f);
        } else {
            sideMargin = outer.getSize(R.dimen.home_size20);
        }
        marginLayoutParams.setMarginStart(sideMargin);
        marginLayoutParams.setMarginEnd(sideMargin);
        // Assigning the params back makes the view request a new layout with the changed margins.
        baseViewHolder.itemView.setLayoutParams(marginLayoutParams);
        ImageTextView hotTagView = (ImageTextView) baseViewHolder.getView(R.id.hot_tag);
        Product.ShowDuration showDuration = product.getShowDuration();
        // The tag is hidden when there is no ShowDuration or its market label is empty. Text is
        // set only when the tag will show, but visibility (0 shown, 8 gone) is written every time
        // so a recycled row never keeps an old tag.
        boolean hideTag = showDuration == null || TextUtils.isEmpty(showDuration.getMarketLabel());
        if (!hideTag) {
            hotTagView.setText(showDuration.getMarketLabel());
        }
        hotTagView.setVisibility(hideTag ? 8 : 0);
        DoubleTextView doubleTextView = (DoubleTextView) baseViewHolder.getView(R.id.product_info);
        doubleTextView.setTwoText(product.getTitle());
        String buttonLink = null;
        // An empty or missing label is passed as null rather than as an empty string.
        doubleTextView.setOneText((showDuration == null || TextUtils.isEmpty(showDuration.getLabel())) ? null : showDuration.getLabel());
        Product.Rate rate = product.getRate();
        // With no rate, rate_info and rate_desc are cleared on this bind.
        if (rate != null) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.rate_info);
            textView.setText(RateTextUtils.setAndGetRateText1(rate, textView));
            baseViewHolder.setText(R.id.rate_desc, rate.getText());
        } else {
            ((TextView) baseViewHolder.getView(R.id.rate_info)).setText("");
            baseViewHolder.setText(R.id.rate_desc, "");
        }
        outer.showItemCollectStateUI(baseViewHolder, position, product);
        Product.Button button = product.getButton();
        String buttonTitle = null;
        if (button != null) {
            buttonTitle = button.getButtonTitle();
            buttonLink = button.getButtonLink();
        }
        SelectorBtn selectorBtn = (SelectorBtn) baseViewHolder.getView(R.id.button);
        // A missing button or an empty title falls back to the fixed default label.
        selectorBtn.setText(TextUtils.isEmpty(buttonTitle) ? "查看" : buttonTitle);
        // The click target prefers the button link and falls back to the product URL when the
        // button or its link is absent or empty.
        String payload = TextUtils.isEmpty(buttonLink) ? product.getUrl() : buttonLink;
        // A new listener is set on each bind, replacing the one left from the row's previous
        // product.
        selectorBtn.setOnClickListener(new ShelfPayloadClickListener(this, payload, 1));
        // post queues the runnable on the item view, so it runs after this bind returns rather
        // than during it.
        baseViewHolder.itemView.post(new ShelfHolderRunnable(baseViewHolder, 1));
    }
}

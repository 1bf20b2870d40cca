/*
 * Binds one product card per row: outer margins, a background image, a title, one tag, then either
 * a rate block or a subscription end date, and an optional enter button. onBind does all per-row
 * setup and reads helpers and the shared collect-state display from the owning creator held in
 * outer. Clicks on the enter button reach handleButtonClick through the static onButtonClick. A
 * runnable posted at the end of onBind later calls runItemScale, which scales the item view.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.RateTextUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.Router2;
import unnamed.SwitchHolder;

class ShelfListAdapterCreator$13 extends BaseRecyclerAdapter<Product> {

    /**
     * The owning creator, which supplies mContext, size lookups, dp conversion and the
     * collect-state display used in onBind.
     */
    final ShelfListAdapterCreator outer;
    
    public ShelfListAdapterCreator$13(final ShelfListAdapterCreator creator, final int layoutId, final List data) {
        super(layoutId, data);
        outer = creator;
    }

    // Called by the runnable posted to the item view in onBind.
    public static void runItemScale(final BaseViewHolder holder) {
        scaleItemView(holder);
    }

    // Called by the enter button's click listener set up in onBind.
    public static void onButtonClick(final ShelfListAdapterCreator$13 adapter, final Product.Button button, final Product product, final View view) {
        adapter.handleButtonClick(button, product, view);
    }
    
    @SensorsDataInstrumented
    private void handleButtonClick(final Product.Button button, final Product product, final View view) {
        // TextUtils.isEmpty treats null as empty, so a null or empty button link falls back to the
        // product URL before the click is reported to Sensors tracking.
        final String op_url = button.getButtonLink();
        Router2.open(outer.mContext, TextUtils.isEmpty(op_url) ? product.getUrl() : op_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A new SwitchHolder is built on each call, so no scaling state carries over from one bind to
     * the next.
     */
    private static void scaleItemView(final BaseViewHolder holder) {
        final View itemView = holder.itemView;
        new SwitchHolder(itemView, 23).applyScaleIfNeeded();
    }
    
    @Override
    public void onBind(final BaseViewHolder holder, final int pos, final Product row) {
        // The cast needs the item view's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
        // Only the last row drops its bottom margin, so the list does not end with a gap.
        layoutParams.bottomMargin = ((pos == this.getItemCount() - 1) ? 0 : outer.getSize(R.dimen.home_size10));
        // On small screens the side margin is cut and truncated to int: with home_size20 at 60 px,
        // 60 * 0.83333 = 49.9998, stored as 49.
        final int sm = (FeatureFlags2.INSTANCE.isSmallScreen() ? ((int)(outer.getSize(R.dimen.home_size20) * 0.83333f)) : outer.getSize(R.dimen.home_size20));
        layoutParams.setMarginStart(sm);
        layoutParams.setMarginEnd(sm);
        // The params are set again so the new margins take effect on the view.
        holder.itemView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        final String bg_url = row.getBgImageUrl();
        final ImageView bg_view = (ImageView)holder.getView(R.id.banner_bg);
        ImageLoader2.loadWithPlaceholder(bg_url, bg_view, R.drawable.home_recommend_product_ic_default_bg, R.drawable.home_recommend_product_ic_default_bg);
        holder.setText(R.id.tv_product_name, row.getTitle());
        final LinearLayoutCompat tags_view = (LinearLayoutCompat)holder.getView(R.id.ll_tags);
        // Holders are recycled, so the tags from an earlier bind are cleared here; without this
        // they would build up.
        tags_view.removeAllViews();
        final Product.Icon icon = row.getIcon();
        // An icon counts as the one tag, and a non-zero count stops the label loop below at its
        // first pass.
        int tag_count = 0;
        if(icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ++tag_count;
            final ImageView view = new ImageView(outer.mContext);
            // Height is fixed at 15 dp, and width wraps with adjustViewBounds, so the icon keeps
            // its aspect ratio.
            final ImageLayoutParams layout = new ImageLayoutParams(-2, outer.dp2px(15.0f));
            layout.setMarginStart(outer.dp2px(2.0f));
            view.setLayoutParams(layout);
            view.setAdjustViewBounds(true);
            tags_view.addView(view);
            ImageLoader2.load(icon.getUrl(), view);
        }
        final List<Product.Label> label_list = row.getLabel();
        if(label_list != null && !label_list.isEmpty()) {
            // Only one tag is shown: the icon, or else the first non-blank label.
            for(final Product.Label label : label_list) {
                if(tag_count > 0) {
                    break;
                }
                final String label_text = label.getText();
                // Only plain spaces are removed before the emptiness test. A first label that is
                // null or only spaces ends the loop, so later labels are never tried.
                if(label_text == null || TextUtils.isEmpty(label_text.replaceAll(" ", ""))) {
                    break;
                }
                ++tag_count;
                final TextView view2 = new TextView(outer.mContext);
                final ImageLayoutParams layout2 = new ImageLayoutParams(-2, -2);
                layout2.setMarginStart(outer.dp2px(2.0f));
                view2.setLayoutParams(layout2);
                tags_view.addView(view2);
                view2.setPadding(outer.dp2px(5.0f), outer.dp2px(2.0f), outer.dp2px(5.0f), outer.dp2px(2.0f));
                view2.setSingleLine();
                view2.setText(label_text);
                view2.setMaxLines(1);
                view2.setIncludeFontPadding(false);
                view2.setTextColor(ImageFontUtils.parseColor(-16777216, label.getColor()));
                view2.setBackgroundColor(ImageFontUtils.parseColor(-16777216, label.getBgColor()));
                view2.setTextSize(1, 10.0f);
            }
        }
        // Exactly one of the rate view and the dateline view is shown, chosen by the subscription
        // flag.
        final boolean subscribe = row.isSubscribe();
        final DoubleTextView rate_view = (DoubleTextView)holder.getView(R.id.dtv_interest_rate);
        rate_view.setVisibility(subscribe ? 8 : 0);
        final DoubleTextView dateline_view = (DoubleTextView)holder.getView(R.id.dtv_dateline);
        dateline_view.setVisibility(subscribe ? 0 : 8);
        if(subscribe) {
            dateline_view.setOneText(row.getIssEndDateTime());
            dateline_view.setTwoText("认购截止");
        }
        else {
            final Product.Rate rate = row.getRate();
            if(rate != null) {
                final CharSequence rate_text = RateTextUtils.setAndGetRateText2(rate, rate_view.getOneTextView());
                rate_view.setOneText(rate_text);
                rate_view.setTwoText(rate.getText());
            }
            else {
                // Both texts are cleared so a recycled holder does not keep the previous product's
                // rate.
                rate_view.setOneText("");
                rate_view.setTwoText("");
            }
        }
        outer.showItemCollectStateUI(holder, pos, row);
        final Product.Button button = row.getButton();
        final SelectorBtn btn_enter = (SelectorBtn)holder.getView(R.id.iv_btn_enter);
        // A product without a button configuration shows no enter button.
        btn_enter.setVisibility(button == null ? 8 : 0);
        if(button != null) {
            // The same parsed background color is passed for both the normal and the pressed
            // states, so pressing does not change the fill.
            final int default_color = ImageFontUtils.parseColor(-16777216, button.getBgColor());
            btn_enter.setNormalColorInt(default_color, default_color);
            btn_enter.setPressColorInt(default_color, default_color);
            final int color = ImageFontUtils.parseColor(-16777216, button.getColor());
            btn_enter.setTextColor(color);
            btn_enter.setText(button.getButtonTitle());
            btn_enter.setOnClickListener(new ShelfButtonClickListener(this, button, row, 1));
        }
        // View.post runs the runnable later on the main thread, after this bind has returned, so
        // it works on the views set up above.
        holder.itemView.post(new ShelfHolderRunnable(holder, 0));
    }
}

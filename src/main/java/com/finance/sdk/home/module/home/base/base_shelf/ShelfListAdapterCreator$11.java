package com.finance.sdk.home.module.home.base.base_shelf;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageLoader2;
import unnamed.Router2;

class ShelfListAdapterCreator$11 extends BaseRecyclerAdapter<Product> {

    final ShelfListAdapterCreator outer;
    
    public ShelfListAdapterCreator$11(final ShelfListAdapterCreator creator, final int layoutId, final List data) {
        super(layoutId, data);
        outer = creator;
    }

    // Called by the buy button's listener when the product has a button config.
    public static void onButtonClick(final ShelfListAdapterCreator$11 adapter, final Product.Button button, final Product product, final View view) {
        adapter.handleButtonClick(button, product, view);
    }

    // Called by the buy button's listener when the product has no button config.
    public static void onProductClick(final ShelfListAdapterCreator$11 adapter, final Product product, final View view) {
        adapter.handleProductClick(product, view);
    }
    
    @SensorsDataInstrumented
    private void handleButtonClick(final Product.Button button, final Product product, final View view) {
        final String op_url = button.getButtonLink();
        Router2.open(outer.mContext, TextUtils.isEmpty((CharSequence)op_url) ? product.getUrl() : op_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @SensorsDataInstrumented
    private void handleProductClick(final Product product, final View view) {
        Router2.open(outer.mContext, product.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Override
    public void onBind(final BaseViewHolder holder, final int pos, final Product row) {
        if(FeatureFlags2.INSTANCE.isSmallScreen()) {
            ViewSpaceScaler.scaleMarin(holder.itemView);
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
        layoutParams.bottomMargin = ((pos == this.getData().size() - 1) ? 0 : outer.getSize(R.dimen.home_size15));
        holder.itemView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        holder.setText(R.id.tv_product_title, row.getTitle());
        final Product.ShowDuration showDuration = row.getShowDuration();
        boolean lab_empty = showDuration == null || TextUtils.isEmpty((CharSequence)showDuration.getLabel());
        holder.setVisible(R.id.intro_title, lab_empty ? '\u0008' : '\0');
        if(!lab_empty) {
            holder.setText(R.id.intro_title, showDuration.getLabel());
        }
        final List<Product.Rate> extRates = row.getExtRates();
        final boolean empty_rates = extRates == null || extRates.isEmpty();
        final TextView rate_tv = (TextView)holder.getView(R.id.rate_info);
        rate_tv.setVisibility(empty_rates ? '\u0008' : '\0');
        if(!empty_rates) {
            final StringBuilder sb = new StringBuilder();
            // At most the first two rates are shown.
            for(int size = extRates.size(), i = 0; i < size && i <= 1; ++i) {
                final Product.Rate rate = extRates.get(i);
                final int color = RateTextUtils.getRateColor(rate, outer.mContext);
                if(i != 0) {
                    sb.append("，");
                }
                sb.append(rate.getText());
                sb.append("<strong><font color=\"#").append(Integer.toHexString(color).substring(2, 8)).append("\">").append(RateTextUtils.getRateText1(rate, outer.mContext)).append("</font></strong>");
            }
            rate_tv.setText(Html.fromHtml(sb.toString()));
        }
        final boolean img_empty = showDuration == null || TextUtils.isEmpty((CharSequence)showDuration.getYxUrl());
        holder.setVisible(R.id.intro_img, img_empty ? '\u0008' : '\0');
        if(!img_empty) {
            ImageLoader2.load(showDuration.getYxUrl(), (ImageView)holder.getView(R.id.intro_img));
        }
        final boolean invest_empty = showDuration == null || (!outer.checkNotEmpty(showDuration.getMarketLabel()) && !outer.checkNotEmpty(showDuration.getSellingPoint()));
        final TextView invest_tv = (TextView)holder.getView(R.id.invest_strategy);
        invest_tv.setVisibility(invest_empty ? '\u0008' : '\0');
        if(showDuration != null) {
            String str_market = showDuration.getMarketLabel();
            if(str_market == null) {
                str_market = "";
            }
            String str_sell = showDuration.getSellingPoint();
            if(str_sell == null) {
                str_sell = "";
            }
            invest_tv.setText(Html.fromHtml(outer.getString(R.string.home_placeholder_invest_strategy, str_market, str_sell)));
        }
        outer.showItemCollectStateUI(holder, pos, row);
        final Product.Button button = row.getButton();
        final DoubleTextView buy_btn = (DoubleTextView)holder.getView(R.id.btn_buy);
        if(button != null) {
            CharSequence btn_text = button.getButtonTitle();
            if(TextUtils.isEmpty(btn_text)) {
                btn_text = "查看";
            }
            buy_btn.setOneText(btn_text);
            CharSequence btn_desc = button.getButtonDesc();
            boolean desc_empty = TextUtils.isEmpty(btn_desc);
            buy_btn.getTwoTextView().setVisibility(desc_empty ? '\u0008' : '\0');
            buy_btn.setTwoText(btn_desc);
            buy_btn.setOnClickListener(new ShelfButtonClickListener(this, button, row, 0));
        }
        else {
            buy_btn.setOneText("查看");
            buy_btn.getTwoTextView().setVisibility(8);
            buy_btn.setOnClickListener(new ShelfPayloadClickListener(this, row, 0));
        }
    }
}

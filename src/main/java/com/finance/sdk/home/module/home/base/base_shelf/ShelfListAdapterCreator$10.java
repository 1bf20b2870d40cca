package com.finance.sdk.home.module.home.base.base_shelf;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.FeatureFlags2;
import unnamed.Router2;

class ShelfListAdapterCreator$10 extends BaseRecyclerAdapter<Product> {

    final ShelfListAdapterCreator outer;
    
    public ShelfListAdapterCreator$10(final ShelfListAdapterCreator creator, final int layoutId, final List data) {
        super(layoutId, data);
        outer = creator;
    }

    // Called by the report container's click listener set up in onBind.
    public static void onReportClick(final ShelfListAdapterCreator$10 adapter, final String url, final int pos, final Product row, final View view) {
        adapter.handleReportClick(url, pos, row, view);
    }

    @SensorsDataInstrumented
    private void handleReportClick(final String url, final int pos, final Product row, final View view) {
        Router2.open(outer.mContext, url);
        outer.onPointClick(pos, row);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Override
    public void onBind(final BaseViewHolder holder, final int pos, final Product row) {
        if(FeatureFlags2.INSTANCE.isSmallScreen()) {
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.title_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_lab_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.ll_ext_rate_container));
            ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_report_container));
        }
        holder.setText(R.id.tv_product_title, row.getTitle());
        outer.showItemCollectStateUI(holder, pos, row);
        final LinearLayoutCompat label_layout = (LinearLayoutCompat)holder.getView(R.id.v_lab_container);
        label_layout.removeAllViews();
        final String cycle_label = row.getChooseDayStyle();
        if(outer.checkNotEmpty(cycle_label)) {
            final Spanned spanned = Html.fromHtml(cycle_label);
            outer.createAndAddLabView(label_layout, spanned);
        }
        final Product.ShowDuration duration = row.getShowDuration();
        if(duration != null) {
            final String dur_label = duration.getLabel();
            if(outer.checkNotEmpty(dur_label)) {
                outer.createAndAddLabView(label_layout, dur_label);
            }
        }
        final Product.Icon icon = row.getIcon();
        boolean drew_icon = false;
        if(icon != null && outer.checkNotEmpty(icon.getUrl())) {
            drew_icon = true;
            final ImageView view = new ImageView(outer.mContext);
            final ImageLayoutParams layout = new ImageLayoutParams(-2, outer.getSize(R.dimen.home_size16));
            layout.setMarginEnd(outer.getSize(R.dimen.home_size5));
            view.setLayoutParams(layout);
            view.setAdjustViewBounds(true);
            label_layout.addView(view);
            ImageLoader2.load(icon.getUrl(), view);
        }
        if(!drew_icon) {
            final List<Product.Label> label_list = row.getLabel();
            if(label_list != null && !label_list.isEmpty()) {
                final Product.Label label_product = label_list.get(0);
                final String label = label_product.getText();
                if(outer.checkNotEmpty(label)) {
                    final SelectorBtn btn = new SelectorBtn(outer.mContext);
                    final ImageLayoutParams layout = new ImageLayoutParams(-2, -2);
                    layout.setMarginEnd(outer.getSize(R.dimen.home_size5));
                    btn.setLayoutParams(layout);
                    btn.setPadding(outer.getSize(R.dimen.home_size5), outer.getSize(R.dimen.home_size2), outer.getSize(R.dimen.home_size5), outer.getSize(R.dimen.home_size2));
                    btn.setSingleLine();
                    btn.setEllipsize(TextUtils.TruncateAt.END);
                    btn.setText(label);
                    final int bg_color = ImageFontUtils.parseColor(-16777216, label_product.getBgColor());
                    btn.setNormalColorInt(bg_color, bg_color);
                    btn.setPressColorInt(bg_color, bg_color);
                    btn.setIncludeFontPadding(false);
                    btn.setCornersRadius(outer.getSize(R.dimen.home_size1));
                    btn.setTextColor(ImageFontUtils.parseColor(-16777216, label_product.getColor()));
                    btn.setTextSize(0, outer.getSize(R.dimen.home_size10));
                    label_layout.addView(btn);
                }
            }
        }
        final List<Product.Rate> extRates = row.getExtRates();
        final LinearLayoutCompat ext_container = (LinearLayoutCompat)holder.getView(R.id.ll_ext_rate_container);
        ext_container.removeAllViews();
        if(extRates != null && !extRates.isEmpty()) {
            for(int i = 0, size = extRates.size(); i < size; i++) {
                final Product.Rate rate = extRates.get(i);
                final DoubleTextView rate_container = new DoubleTextView(outer.mContext);
                rate_container.setOrientation(LinearLayoutCompat.VERTICAL);
                final TextView tv1 = rate_container.getOneTextView();
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, outer.getSize(R.dimen.home_size23));
                tv1.setEllipsize(TextUtils.TruncateAt.END);
                tv1.setSingleLine();
                final CharSequence rate_text = RateTextUtils.setAndGetRateText1(rate, tv1);
                rate_container.setOneText(rate_text);
                final TextView tv2 = rate_container.getTwoTextView();
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, outer.getSize(R.dimen.home_size12));
                rate_container.setTwoText(rate.getText());
                tv2.setEllipsize(TextUtils.TruncateAt.END);
                tv2.setSingleLine();
                tv2.setTextColor(outer.getColor(R.color.home_text_gray2));
                ext_container.addView(rate_container, new ImageLayoutParams(-2));
                if(i != size - 1) {
                    rate_container.setPadding(0, 0, outer.getSize(R.dimen.home_size2), 0);
                }
            }
        }
        final boolean has_report = duration != null && (outer.checkNotEmpty(duration.getMarketLabel()) || outer.checkNotEmpty(duration.getSellingPoint()));
        holder.setVisible(R.id.v_report_container, has_report ? '\0' : '\u0008');
        if(duration != null) {
            if(!TextUtils.isEmpty(duration.getMarketLabel())) {
                holder.setText(R.id.tv_report_desc, Html.fromHtml(outer.getString(R.string.wac_placeholder_report_content, duration.getMarketLabel(), duration.getSellingPoint())));
            }
            else {
                holder.setText(R.id.tv_report_desc, duration.getSellingPoint());
            }
            String jump_url = duration.getSellingPointUrl();
            final boolean c_enabled = outer.checkNotEmpty(jump_url);
            holder.setEnabled(R.id.v_report_container, c_enabled);
            holder.setOnClickListener(R.id.v_report_container, new ShelfAdapterClickListener(this, jump_url, pos, row, 0));
            Drawable set_right_icon = null;
            if(outer.checkNotEmpty(jump_url)) {
                set_right_icon = outer.getDrawable(R.drawable.home_wac_selected_ic_report_enter_arrow);
                set_right_icon.setBounds(0, 0, set_right_icon.getMinimumWidth(), set_right_icon.getMinimumHeight());
            }
            ((TextView)holder.getView(R.id.tv_report_desc)).setCompoundDrawables((Drawable)null, (Drawable)null, set_right_icon, (Drawable)null);
        }
        holder.setVisible(R.id.v_bottom_divider, pos == getItemCount() - 1 ? '\u0008' : '\0');
    }
}

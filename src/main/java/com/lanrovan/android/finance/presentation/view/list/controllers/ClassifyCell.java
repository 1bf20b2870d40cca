package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.skyline.Skyline;

import java.util.List;

/**
 * Adds product classifies to the injected controller: per classify a title row with its name, then
 * one row per product (rate, rate text, title). Tapping a product opens its url and reports the
 * cell's point event.
 */
public class ClassifyCell {
    private FinanceController controller;

    public void inject(FinanceController controller) {
        this.controller = controller;
    }

    /** Null classifies and null products are skipped. */
    public void build(List<Classify> classifies, PointEvent event) {
        if (classifies == null) {
            return;
        }
        for (Classify classify : classifies) {
            if (classify == null) {
                continue;
            }
            new TitleModel(classify.getClassifyName())
                    .id("classifyTitle", classify.getClassifyId())
                    .addTo(controller);
            List<Product> products = classify.getProducts();
            if (products == null) {
                continue;
            }
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product != null) {
                    new ProductModel(product, event)
                            .id("classifyProduct" + classify.getClassifyId(), i)
                            .addTo(controller);
                }
            }
        }
    }

    static final class TitleModel extends EpoxyModel<TextView> {
        private final String name;

        TitleModel(String name) {
            this.name = name;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.lib_finance_item_classify_title;
        }

        @Override
        public void bind(TextView view) {
            view.setText(name);
        }
    }

    static final class ProductModel extends EpoxyModel<View> {
        private final Product product;
        private final PointEvent event;

        ProductModel(Product product, PointEvent event) {
            this.product = product;
            this.event = event;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.lib_finance_item_classify_product;
        }

        @Override
        public void bind(View view) {
            Product.Rate rate = product.getRate();
            String rateText = "";
            String rateDesc = "";
            if (rate != null) {
                rateText = rate.getMin() == null ? "" : rate.getMin();
                if (!TextUtils.isEmpty(rate.getMax()) && !rate.getMax().equals(rate.getMin())) {
                    rateText = rateText + "~" + rate.getMax();
                }
                rateDesc = rate.getText();
            }
            ((TextView) view.findViewById(R.id.tv_classify_rate)).setText(rateText);
            ((TextView) view.findViewById(R.id.tv_classify_rate_desc)).setText(rateDesc);
            ((TextView) view.findViewById(R.id.tv_classify_product_title)).setText(product.getTitle());
            view.setOnClickListener(v -> {
                FinanceLink.open(v.getContext(), product.getUrl());
                if (event != null) {
                    Skyline.track(event.getEventName());
                }
            });
        }

        @Override
        public void unbind(View view) {
            view.setOnClickListener(null);
        }
    }
}

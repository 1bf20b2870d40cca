/*
 * Builds one list row for a currency product as an Epoxy model group: a name/title model and a
 * CurrencyItemDetailViewModel_ placed inside a fixed group layout. Both child models read their
 * text from the same Product. Each child receives its own click listener. Tapping either part
 * opens the product's URL in the web view and sends tracking events carrying the product's code
 * and type.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.ItemNameViewModel_;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrencyItemModelGroup extends EpoxyModelGroup {
    public CurrencyItemModelGroup(Product product, String id) {
        // createModels must be static because it runs inside the super call, before this object
        // exists; the list it returns becomes the group's fixed set of children.
        super(R.layout.fin_home_sdk_currency_item, createModels(product, id));
        // The group and its two children get different ids built from the same caller id:
        // "currencyItem" here, and "name" and "detail" on the children.
        id("currencyItem", id);
    }

    private static List<EpoxyModel<?>> createModels(Product product, String id) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new ItemNameViewModel_()
                .id("name", id)
                .text(product.getText3())
                .tvTitleName(product.getTitle())
                .setupTitleTags(product.getTopTags())
                .click(createClickListener(product))
        );
        models.add(new CurrencyItemDetailViewModel_()
                .id("detail", id)
                .withTvTag1(product.getTag1())
                .withTvTag3(product.getTag3())
                .withTvText1(product.getText1())
                .withClickListener(createClickListener(product))
        );
        return models;
    }

    // Opens the product page and reports the click to both analytics trackers.
    private static View.OnClickListener createClickListener(Product product) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WebViewSDK.open(v.getContext(), product.getUrl());
                Map params1 = new HashMap<>();
                params1.put("productId", product.getCode());
                // Concatenating with the empty string turns the product type into text before it
                // goes into the map.
                params1.put("productType", "" + product.getType());
                PointSDK.trackEvent("HomeOldUserFundCell", params1);
                Map params2 = new HashMap<>();
                params2.put("lc_product_code", product.getCode());
                params2.put("lc_product_type", "" + product.getType());
                SkylineHelper.trackEvent("finance_wcb_home_oldfund_click", params2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
}

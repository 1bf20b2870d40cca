/*
 * Builds one product row as an Epoxy group on the item layout, with a name row followed by a
 * detail row filled from the same Product. Each id joins a fixed label with the source string, so
 * the same product shown under different sources gets distinct ids. Both rows get their own
 * listener instance with identical behaviour: open the product's URL in a web view, then send two
 * tracking events carrying its code and type.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.text.TextUtils;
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

public class P2PItemModelGroup extends EpoxyModelGroup {
    public P2PItemModelGroup(final Product product, String source) {
        // createModels is static because its result is needed inside the super call, before any
        // instance method can be used.
        super(R.layout.fin_home_sdk_p2p_item, createModels(product, source));
        id("oldP2PItem", source);
    }

    private static List<EpoxyModel<?>> createModels(final Product product, String source) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new ItemNameViewModel_()
                .id("name", source)
                .text(product.getText3())
                .tvTitleName(product.getTitle())
                .setupTitleTags(product.getTopTags())
                .click(createClickListener(product)));
        models.add(new P2PItemDetailViewModel_()
                .id("detail", source)
                .tvTag2(product.getTag2())
                .tvTag3(product.getTag3())
                .tvTag4(product.getTag4())
                .tvText1(product.getText1())
                .tvText2(product.getText2())
                .showDivider(!TextUtils.isEmpty(product.getText2()))
                .clickListener(createClickListener(product)));
        return models;
    }

    private static View.OnClickListener createClickListener(final Product product) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The page opens before the tracking events are sent, and the source id is always
                // the constant "OldHome", whatever source the group was built with.
                WebViewSDK.open(v.getContext(), product.getUrl());
                Map<String, String> trackParams = new HashMap<>();
                trackParams.put("productId", product.getCode());
                trackParams.put("productType", product.getType() + "");
                trackParams.put("sourceId", "OldHome");
                PointSDK.trackEvent("HomeOldUserProductCell", trackParams);

                Map<String, String> skylineParams = new HashMap<>();
                skylineParams.put("lc_product_code", product.getCode());
                skylineParams.put("lc_product_type", product.getType() + "");
                skylineParams.put("lc_source_id", "OldHome");
                SkylineHelper.track("finance_wcb_home_oldproduct_click", skylineParams);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
}

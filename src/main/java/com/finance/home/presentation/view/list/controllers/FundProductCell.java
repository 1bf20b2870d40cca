/*
 * Supplies the fund classify's models: one FundItemModelGroup per product, a header, a space and a
 * load-more footer, each with an id suffixed by the classify id. A product click opens its url and
 * reports its code and type to both PointSDK and SkylineHelper. The footer click starts the fund
 * route through NeutronProviders and logs two events. Each row listener captures the product it
 * was built for, so a click acts on that product.
 */
package com.finance.home.presentation.view.list.controllers;

import android.app.Activity;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.HeaderViewModel_;
import com.finance.home.presentation.view.list.models.LoadMoreView;
import com.finance.home.presentation.view.list.models.LoadMoreViewModel_;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.fund.FundItemModelGroup;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Renders the classify with id 2001, with a load-more footer that opens the fund page.
 */
public class FundProductCell extends ProductListCell<Classify> {


    FundProductCell(FinanceController controller) {
        super(controller);
    }

    @Override
    protected List<EpoxyModel<?>> buildItemModels(Classify item) {
        List<EpoxyModel<?>> items = new ArrayList<>();

        for (int j = 0; j < item.getProducts().size(); j++) {
            // Declared final so the listener below captures this iteration's product, and each row
            // opens and reports its own product.
            final Product product = item.getProducts().get(j);
            // Same id scheme as the currency rows: title, then index, then id.
            items.add(new FundItemModelGroup(product, product.getTitle() + j + item.getId(), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the product's url and reports its code and type.
                    WebViewSDK.open(v.getContext(), product.getUrl());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("code", product.getCode());
                    // The type is turned into a string by concatenation.
                    hashMap.put("type", product.getType() + "");
                    // PointSDK gets the plain keys code and type, while Skyline below gets the
                    // same values under keys prefixed with lc_product_. A type of 3 is sent as "3"
                    // to both.
                    PointSDK.trackEvent("ShelfProductTabClick", hashMap);

                    HashMap<String, String> skyMap = new HashMap<>();
                    skyMap.put("lc_product_code", product.getCode());
                    skyMap.put("lc_product_type", product.getType() + "");
                    SkylineHelper.trackEvent("finance_wcb_home_oldfundselect_click", skyMap);
                    // View tracking runs last, after the page is opened and both events are sent.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }));
        }

        return items;
    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(Classify item) {
        return new HeaderViewModel_()
                .id("fundProduct", item.getId())
                .titleName(item.getName())
                .lineColor(item.getBusinessComp() != null ? item.getBusinessComp().getFlagColor() : "")
                .description(item.getDesc());
    }

    @Override
    protected EpoxyModel<?> buildBottomModel(Classify item) {
        return new SpaceViewModel_()
                .id("fundProductSpace", item.getId());
    }

    @Override
    protected EpoxyModel<?> buildFooterModel(Classify item) {
        // The id suffix keeps this footer's id distinct per classify.
        return new LoadMoreViewModel_()
                .id("fundProductMore", item.getId())
                .moreText(R.string.fin_sdk_home_recommend_load_more_fund)
                .clickListener(new OnModelClickListener<LoadMoreViewModel_, LoadMoreView>() {
                    @Override
                    public void onClick(LoadMoreViewModel_ model, LoadMoreView parentView, View clickedView, int position) {
                        // Both casts need the list to be hosted in an Activity context, since any
                        // other context makes the cast throw ClassCastException before the route
                        // starts. The null callback is cast so that start resolves to the overload
                        // taking an INeutronCallBack.
                        NeutronProviders.of((Activity) parentView.getContext())
                                .start("nt://financeapp/go-to-fund", (Activity) parentView.getContext(), (INeutronCallBack) null);
                        // Two events are logged after the route is started, one per tracker,
                        // neither with properties.
                        PointSDK.trackEvent("HomeOldUserFundMoreCell");
                        SkylineHelper.trackEvent("finance_wcb_home_oldfundmore_click");
                    }
                });
    }

}

/*
 * Supplies the vip classify's models: a tag-bearing header whose click opens the classify's own
 * url, then either one paired model or one row per product. Every product click opens that
 * product's url in WebViewSDK and sends a PointSDK event valued "2003;" plus the title, along with
 * a Skyline event. It ends with trackViewOnClick. Listeners capture the classify or its product
 * list, so they act on the data this cell was built with.
 */
package com.finance.home.presentation.view.list.controllers;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.VipHeaderViewModel_;
import com.finance.home.presentation.view.list.models.fund.FundItemModelGroup;
import com.finance.home.presentation.view.list.models.fund.FundVipViewModel_;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the classify with id 2003. Exactly two products form one side-by-side model, and any
 * other number gets one row each.
 */
public class FundVipCell extends ProductListCell<Classify> {

    FundVipCell(FinanceController controller) {
        super(controller);
    }

    @Override
    protected List<EpoxyModel<?>> buildItemModels(Classify item) {
        // exactly two products are shown side by side in one model
        if (item.getProducts().size() == 2) {
            // With two products the result is a one-element list. With 0, 1 or 3 products the loop
            // below gives 0, 1 or 3 rows instead.
            List<EpoxyModel<?>> items = new ArrayList<>();
            items.add(buildVipPair(item));
            return items;
        }

        List<EpoxyModel<?>> items = new ArrayList<>();

        for (int j = 0; j < item.getProducts().size(); j++) {
            // Final so each row listener opens and reports its own product. For example, title "B"
            // at index 0 in classify 2003 gets the id "B02003".
            final Product product = item.getProducts().get(j);
            items.add(new FundItemModelGroup(product, product.getTitle() + j + item.getId(), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    WebViewSDK.open(v.getContext(), product.getUrl());
                    // The "2003;" prefix matches the id this cell handles.
                    PointSDK.onEvent("HomeZhuoyueProductCell", "2003;" + product.getTitle());
                    SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }));
        }

        return items;
    }

    /**
     * Callers must pass exactly two products, with index 0 on the left and 1 on the right. Tag1,
     * tag3, title and text1 fill the percent, tag, name and description, as in the fund rows; the
     * url is the click target.
     */
    private EpoxyModel<?> buildVipPair(final Classify item) {
        // Both click listeners call get on this list when clicked, so indexes 0 and 1 are looked
        // up at click time.
        final List<Product> products = item.getProducts();
        return new FundVipViewModel_()
                .setIdStringLong("fundVipCellItem", item.getId())
                .setTvPercent(products.get(0).getTag1())
                .setTvTag(products.get(0).getTag3())
                .setTvName(products.get(0).getTitle())
                .setTvDesc(products.get(0).getText1())
                .setTvPercent2(products.get(1).getTag1())
                .setTvTag2(products.get(1).getTag3())
                .setTvName2(products.get(1).getTitle())
                .setTvDesc2(products.get(1).getText1())
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewSDK.open(v.getContext(), products.get(0).getUrl());
                        // Events are sent only for a non-null title, while the url is opened and
                        // the view tracked either way. The right listener below does the same for
                        // index 1.
                        if (products.get(0).getTitle() != null) {
                            PointSDK.onEvent("HomeZhuoyueProductCell", "2003;" + products.get(0).getTitle());
                            SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewSDK.open(v.getContext(), products.get(1).getUrl());
                        if (products.get(1).getTitle() != null) {
                            PointSDK.onEvent("HomeZhuoyueProductCell", "2003;" + products.get(1).getTitle());
                            SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(final Classify item) {
        // The header click opens the classify's url, not a product's, and reports under its own
        // event names.
        return new VipHeaderViewModel_()
                .id("fundVipProductHeader", item.getId())
                .titleName(item.getName())
                .lineColor(item.getBusinessComp() != null ? item.getBusinessComp().getFlagColor() : "")
                .description(item.getDesc())
                .addTags(item.getTags())
                .click(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewSDK.open(v.getContext(), item.getUrl());
                        PointSDK.trackEvent("HomeKnowZhuoyueCell");
                        SkylineHelper.trackEvent("finance_wcb_home_knowzhuoyue_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

}

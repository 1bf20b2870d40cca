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
 * Renders the classify with count 2003. Exactly two products form one side-by-side model, and any
 * other number gets one row each.
 */
public class FundVipCell extends ProductListCell<Classify> {

    FundVipCell(FinanceController controller) {
        super(controller);
    }

    @Override
    protected List<EpoxyModel<?>> createItems(Classify item) {
        // exactly two products are shown side by side in one model
        if (item.getProducts().size() == 2) {
            List<EpoxyModel<?>> items = new ArrayList<>();
            items.add(buildVipPair(item));
            return items;
        }

        // An empty product list yields no rows. One or three or more products each get a row.
        List<EpoxyModel<?>> items = new ArrayList<>();

        for (int j = 0; j < item.getProducts().size(); j++) {
            final Product product = item.getProducts().get(j);
            items.add(new FundItemModelGroup(product, product.getTitle() + j + item.getCount(), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    WebViewSDK.open(v.getContext(), product.getBadge());
                    // The "2003;" prefix matches the count this cell handles.
                    PointSDK.trackEvent("HomeZhuoyueProductCell", "2003;" + product.getTitle());
                    SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }));
        }

        return items;
    }

    /**
     * Callers must pass exactly two products, with index 0 on the left and 1 on the right. Rate,
     * link URL, term and subtitle fill the percent, tag, name and description; the badge is the
     * click target.
     */
    private EpoxyModel<?> buildVipPair(final Classify item) {
        final List<Product> products = item.getProducts();
        return new FundVipViewModel_()
                .setIdStringLong("fundVipCellItem", item.getCount())
                .setTvPercent(products.get(0).getRate())
                .setTvTag(products.get(0).getLinkUrl())
                .setTvName(products.get(0).getTerm())
                .setTvDesc(products.get(0).getSubtitle())
                .setTvPercent2(products.get(1).getRate())
                .setTvTag2(products.get(1).getLinkUrl())
                .setTvName2(products.get(1).getTerm())
                .setTvDesc2(products.get(1).getSubtitle())
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewSDK.open(v.getContext(), products.get(0).getBadge());
                        // Navigation always happens, but events are sent only for a non-null
                        // title, unlike the single rows, which always send.
                        if (products.get(0).getTitle() != null) {
                            PointSDK.trackEvent("HomeZhuoyueProductCell", "2003;" + products.get(0).getTitle());
                            SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewSDK.open(v.getContext(), products.get(1).getBadge());
                        if (products.get(1).getTitle() != null) {
                            PointSDK.trackEvent("HomeZhuoyueProductCell", "2003;" + products.get(1).getTitle());
                            SkylineHelper.trackEvent("finance_wcb_home_zhuoyueproduct_click");
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

    }

    @Override
    protected EpoxyModel<?> buildHeader(final Classify item) {
        // The header shows the classify's tags and opens its url on click.
        return new VipHeaderViewModel_()
                .withId("fundVipProductHeader", item.getCount())
                .withTitleName(item.getName())
                .withLineColor(item.getBusinessComp() != null ? item.getBusinessComp().getColor() : "")
                .withDescription(item.getIcon())
                .withTags(item.getTags())
                .withClickListener(new View.OnClickListener() {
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

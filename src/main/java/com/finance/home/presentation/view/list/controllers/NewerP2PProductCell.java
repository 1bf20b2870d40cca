/*
 * Builds the rows of one P2P product group: a header, one item per product, a load-more footer and
 * the base class's bottom model, each keyed by the group's classify id. The four overrides take
 * untyped data, cast it to Classify and forward it to a typed method. Data of any other type
 * therefore throws ClassCastException. A product tap opens the product url and reports the tap to
 * three trackers. The load-more tap routes to the shelf page.
 */
package com.finance.home.presentation.view.list.controllers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.p2p.P2PNewHeaderModel_;
import com.finance.home.presentation.view.list.models.p2p.P2PNewItemViewModel_;
import com.finance.home.presentation.view.list.models.p2p.P2PNewLoadMoreModel_;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewerP2PProductCell extends ProductListCell {
    @Override
    protected List<EpoxyModel<?>> buildItemModels(Object data) {
        return buildProductItems((Classify) data);
    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(Object data) {
        // The cast makes Java pick the buildHeaderModel(Classify) overload. Without it, this call
        // would resolve to itself and recurse.
        return buildHeaderModel((Classify) data);
    }

    @Override
    protected EpoxyModel<?> buildFooterModel(Object data) {
        return buildLoadMoreModel((Classify) data);
    }

    @Override
    protected EpoxyModel<?> buildBottomModel(Object data) {
        return buildBaseHeaderModel((Classify) data);
    }

    /**
     * The classify and its product list must be non-null. The id joins title, classify id and
     * index, for example title "A", id 5, index 2 gives "newP2PItem", "A", "5", "2". The index
     * keeps two products with the same title apart.
     */
    protected List<EpoxyModel<?>> buildProductItems(final Classify classify) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // getProducts() is read on every pass, so the loop follows the list's size. An empty list
        // gives no item models.
        for (int j = 0; j < classify.getProducts().size(); j++) {
            Product product = classify.getProducts().get(j);
            // The divider shows only when text2 has content, so a null or empty text2 hides it.
            models.add(new P2PNewItemViewModel_()
                    .id("newP2PItem", product.getTitle(),
                            String.valueOf(classify.getId()), String.valueOf(j))
                    .setTvTag1(product.getTag1())
                    .setTvTag2(product.getTag2())
                    .setTvTag3(product.getTag3())
                    .setTvText1(product.getText1())
                    .setTvText2(product.getText2())
                    .setTvText3(product.getText3())
                    .setTvTitleName(product.getTitle())
                    .setTitleTags(product.getTopTags())
                    .setShowDivider(!TextUtils.isEmpty(product.getText2()))
                    .setClickListener(productClickListener(product))
            );


        }
        return models;
    }

    protected EpoxyModel<?> buildHeaderModel(Classify classify) {
        // The header id joins the prefix with the classify id, so each group gets its own header
        // row.
        return new P2PNewHeaderModel_().id("newP2PHeader",classify.getId());
    }

    protected EpoxyModel<?> buildLoadMoreModel(Classify classify) {
        return new P2PNewLoadMoreModel_().id("newP2PLoadMore", classify.getId())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Navigation needs an Activity. With any other context the shelf route is
                        // skipped, but the click is still tracked.
                        if (v.getContext() instanceof Activity) {
                            NeutronProviders.of((Activity) v.getContext())
                                    .start("nt://financeapp/go-to-shelf", (Activity) v.getContext(), (INeutronCallBack) null);
                        }
                        PointSDK.trackEvent("HomeNewerSeeMoreCell");
                        SkylineHelper.trackEvent("finance_wcb_home_newercheckmore_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * This calls ProductListCell's buildBottomModel through super (no bottom part). Calling the
     * overriding buildBottomModel here would recurse without end.
     */
    protected EpoxyModel<?> buildBaseHeaderModel(Classify data) {
        return super.buildBottomModel(data);
    }

    /**
     * Static, so the anonymous listener holds only the product it was built for and no reference
     * to this cell.
     */
    private static View.OnClickListener productClickListener(final Product product) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The product page opens first. Two maps then report the tap: one holds code and
                // type for the shelf tab event, and the other holds lc_ keys with source NewHome
                // and is shared by the PointSDK and Skyline events.
                WebViewSDK.open(v.getContext(), product.getUrl());
                Map<String,String> map = new HashMap<>();
                map.put("code", product.getCode());
                // Concatenation turns the type into text because the event maps hold strings
                // only.
                map.put("type", "" + product.getType());
                PointSDK.trackEvent("ShelfProductTabClick",map);
                HashMap<String, String> param = new HashMap<>();
                param.put("lc_product_code", product.getCode());
                param.put("lc_product_type", "" + product.getType());
                param.put("lc_source_id", "NewHome");
                PointSDK.trackEvent("HomeNewerRecommendCell", param);
                SkylineHelper.trackEvent("finance_wcb_home_newerrecommend_click",param);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    /**
     * Protected, so only subclasses and classes in this package can create the cell. The base
     * class receives null.
     */
    protected NewerP2PProductCell() {
        super(null);
    }
}

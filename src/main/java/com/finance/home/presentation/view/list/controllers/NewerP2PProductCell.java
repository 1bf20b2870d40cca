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

/**
 * Each hook casts its data to the home-domain Classify. Any other type throws ClassCastException.
 */
public class NewerP2PProductCell extends ProductListCell {
    @Override
    protected List buildItems(Object data) {
        return buildProductItems((Classify) data);
    }

    @Override
    protected EpoxyModel buildHeader(Object data) {
        return buildBaseHeaderModel((Classify) data);
    }

    @Override
    protected EpoxyModel buildLoadMore(Object data) {
        return buildHeaderModel((Classify) data);
    }

    @Override
    protected EpoxyModel buildBaseHeader(Object data) {
        return buildLoadMoreModel((Classify) data);
    }

    /**
     * The classify and its product list must be non-null. The id joins title, classify count and
     * index, for example title "A", count 5, index 2 gives "newP2PItem", "A", "5", "2". The index
     * keeps two products with the same title apart.
     */
    protected List<EpoxyModel<?>> buildProductItems(final Classify classify) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        for (int j = 0; j < classify.getProducts().size(); j++) {
            Product product = classify.getProducts().get(j);
            models.add(new P2PNewItemViewModel_()
                    .withStringIds("newP2PItem", product.getTitle(),
                            String.valueOf(classify.getCount()), String.valueOf(j))
                    .setTvTag1(product.getSubtitle())
                    .setTvTag2(product.getImageUrl())
                    .setTvTag3(product.getLinkUrl())
                    .setTvText1(product.getDescription())
                    .setTvText2(product.getTagline())
                    .setTvText3(product.getRate())
                    .setTvTitleName(product.getTerm())
                    .setTitleTags(product.getTags())
                    .setShowDivider(!TextUtils.isEmpty(product.getTagline()))
                    .setClickListener(productClickListener(product))
            );


        }
        return models;
    }

    protected EpoxyModel<?> buildHeaderModel(Classify classify) {
        return new P2PNewHeaderModel_().withId("newP2PHeader",classify.getCount());
    }

    protected EpoxyModel<?> buildLoadMoreModel(Classify classify) {
        return new P2PNewLoadMoreModel_().withStringIdLong("newP2PLoadMore", classify.getCount())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // NeutronProviders needs an Activity. With any other context the tap does
                        // not navigate, but the tracking calls below still run.
                        if (v.getContext() instanceof Activity) {
                            NeutronProviders.a((Activity) v.getContext())
                                    .a("nt://financeapp/go-to-shelf", (Activity) v.getContext(), (INeutronCallBack) null);
                        }
                        PointSDK.trackEvent("HomeNewerSeeMoreCell");
                        SkylineHelper.trackEvent("finance_wcb_home_newercheckmore_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * This calls ProductListCell's buildHeader through super. Calling the overriding buildHeader
     * here would recurse without end.
     */
    protected EpoxyModel<?> buildBaseHeaderModel(Classify data) {
        return super.buildHeader(data);
    }

    /**
     * Being static, the listener holds only the product and no reference to a cell.
     */
    private static View.OnClickListener productClickListener(final Product product) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WebViewSDK.open(v.getContext(), product.getBadge());
                Map<String,String> map = new HashMap<>();
                map.put("code", product.getTitle());
                // Concatenation turns the status into text because the event maps hold strings
                // only.
                map.put("type", "" + product.getStatus());
                PointSDK.trackEvent("ShelfProductTabClick",map);
                HashMap<String, String> param = new HashMap<>();
                param.put("lc_product_code", product.getTitle());
                param.put("lc_product_type", "" + product.getStatus());
                param.put("lc_source_id", "NewHome");
                PointSDK.trackEvent("HomeNewerRecommendCell", param);
                SkylineHelper.trackEvent("finance_wcb_home_newerrecommend_click",param);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    protected NewerP2PProductCell() {
        super(null);
    }
}

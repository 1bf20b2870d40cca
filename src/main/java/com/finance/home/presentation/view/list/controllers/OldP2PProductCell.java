/*
 * Turns one Classify into a block of list rows: a titled header, one grouped row per product, a
 * load-more footer and a trailing space. ProductListCell.render calls the four build methods and
 * adds their models in that order. It puts full dividers around the header and footer and product
 * dividers between rows. Every id comes from the classify id or the product index, so rendering
 * the same Classify again gives the same ids.
 */
package com.finance.home.presentation.view.list.controllers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.HeaderViewModel_;
import com.finance.home.presentation.view.list.models.LoadMoreView;
import com.finance.home.presentation.view.list.models.LoadMoreViewModel_;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.p2p.P2PItemModelGroup;
import com.sdkfinancehome.R;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;

import java.util.ArrayList;
import java.util.List;

public class OldP2PProductCell extends ProductListCell<Classify> {

    OldP2PProductCell(FinanceController controller) {
        super(controller);
    }

    @Override
    protected List<EpoxyModel<?>> buildItemModels(Classify classify) {
        // getProducts() is read on every pass and must not be null. An empty list returns no
        // models, so render adds no rows and no product dividers for it.
        List<EpoxyModel<?>> models = new ArrayList<>();

        for (int i = 0; i < classify.getProducts().size(); i++) {
            Product product = classify.getProducts().get(i);

            // The second argument joins title, index and classify id as strings, left to right.
            // Title "A", index 2 and id 5 give "A25". The index keeps rows with the same title apart.
            models.add(
                    new P2PItemModelGroup(product,product.getTitle() + i + classify.getId())
            );
        }

        return models;
    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(Classify classify) {

        // Header, footer and space ids all carry the classify id, so two classifies drawn
        // together get distinct ids only while their ids differ.
        return new HeaderViewModel_()
                .id("oldP2PHeader", classify.getId())
                .titleName(classify.getName())
                .lineColor(classify.getBusinessComp() != null ? classify.getBusinessComp().getFlagColor() : "")
                .description(classify.getDesc());
    }


    @Override
    protected EpoxyModel<?> buildFooterModel(Classify classify) {
        return new LoadMoreViewModel_()
                .id("oldP2PLoadMore", classify.getId())
                .moreText(R.string.fin_sdk_home_recommend_load_more_p2p)
                .clickListener(new OnModelClickListener<LoadMoreViewModel_, LoadMoreView>() {
                    @Override
                    public void onClick(LoadMoreViewModel_ model, LoadMoreView view, View clickedView, int position) {
                        // A null or empty classify URL falls back to a fixed in-app link, so the
                        // footer click always has a non-empty link to open.
                        String url = !TextUtils.isEmpty(classify.getUrl()) ? classify.getUrl() : "nt://financeapp/go-to-shelf";
                        // The cast requires the row to be hosted in an Activity context; any other
                        // Context type throws ClassCastException before the events below are
                        // recorded.
                        FinanceLink.open((Activity) view.getContext(), url);

                        // The click is reported twice, once through each tracking library, after
                        // FinanceLink.open returns.
                        PointSDK.onEvent("HomeOldUserProductMoreCell");
                        SkylineHelper.track("finance_wcb_home_oldproductmore_click");
                    }
                });
    }

    @Override
    protected EpoxyModel<?> buildBottomModel(Classify classify) {
        // Returned as the bottom model, so render adds this space after the footer, closing the
        // block.
        return new SpaceViewModel_()
                .id("oldP2PSpace", classify.getId());
    }
}

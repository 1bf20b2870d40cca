/*
 * Draws one Classify as a service-row block: a header, one ServiceRowModel_ per product, and a
 * closing space. Each row carries the product's type, two texts and two tags. There is no footer,
 * so ProductListCell.render adds neither a footer nor the divider before it, and the space follows
 * the last product directly.
 */
package com.finance.home.presentation.view.list.controllers;

import com.airbnb.epoxy.EpoxyModel;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.HeaderViewModel_;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.fund.ServiceRowModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.ArrayList;
import java.util.List;

public class ServiceRowCell extends ProductListCell<Classify> {

    ServiceRowCell(FinanceController controller) {
        super(controller);
    }

    @Override
    protected List<EpoxyModel<?>> buildItemModels(Classify classify) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        // A null classify yields an empty list. Otherwise getProducts() is read on each pass and
        // must not be null.
        if (classify == null) return models;
        for (int i = 0; i < classify.getProducts().size(); i++) {
            Product product = classify.getProducts().get(i);

            // The id parts are the title, the classify id and the index. Title "X", id 3 and index 0
            // give "serviceRowItem", "X", "3", "0", so repeated titles stay distinct.
            models.add(new ServiceRowModel_()
                    .withIdTexts("serviceRowItem", product.getTitle(), String.valueOf(classify.getId()), String.valueOf(i))
                    .setType(product.getType())
                    .setText1(product.getText1())
                    .setTag1(product.getTag1())
                    .setText2(product.getText2())
                    .setTag2(product.getTag2()));

        }
        return models;
    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(Classify classify) {
        // The header id pairs a fixed prefix with the classify id, and the line color falls back
        // to an empty string when there is no business component.
        return new HeaderViewModel_()
                .id("serviceRow", classify.getId())
                .titleName(classify.getName())
                .lineColor(classify.getBusinessComp() != null ? classify.getBusinessComp().getFlagColor() : "")
                .description(classify.getDesc());
    }

    @Override
    protected EpoxyModel<?> buildBottomModel(Classify classify) {
        // The space id uses a different prefix from the header, so both can sit in the controller
        // for the same classify id.
        return new SpaceViewModel_()
                .id("serviceRowSpace", classify.getId());
    }
}

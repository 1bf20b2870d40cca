package com.finance.home.presentation.view.list.controllers;

import com.airbnb.epoxy.EpoxyModel;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.HeaderViewModel_;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.fund.CurrencyItemModelGroup;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the classify with id 2000 as header, product rows and a space.
 */
public class CurrencyProductCell extends ProductListCell<Classify> {
    CurrencyProductCell(FinanceController controller) {
        super(controller);
    }


    @Override
    protected List<EpoxyModel<?>> buildItemModels(Classify item) {
        List<EpoxyModel<?>> items = new ArrayList<>();

        for (int j = 0; j < item.getProducts().size(); j++) {
            Product p = item.getProducts().get(j);
            // The id is concatenated as a string, so title "A", index 1 and id 2000 give
            // "A12000". The index keeps same-title products apart.
            items.add(new CurrencyItemModelGroup(p, p.getTitle() + j + item.getId()));
        }

        return items;
    }

    @Override
    protected EpoxyModel<?> buildHeaderModel(Classify item) {
        // Suffixing ids with the classify id keeps each classify's header distinct.
        return new HeaderViewModel_()
                .id("currencyProduct", item.getId())
                .titleName(item.getName())
                .lineColor(item.getBusinessComp() != null ? item.getBusinessComp().getFlagColor() : "")
                .description(item.getDesc());
    }

    @Override
    protected EpoxyModel<?> buildBottomModel(Classify item) {
        return new SpaceViewModel_()
                .id("currencySpace", item.getId());
    }

}

/*
 * Builds one fund product row as an Epoxy model group of a name model and a
 * FundItemDetailViewModel_, both filled from the same Product. Unlike the currency row, the caller
 * supplies the click listener. The same listener instance is given to both children, so tapping
 * the name or the detail part runs identical code.
 */
package com.finance.home.presentation.view.list.models.fund;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.ItemNameViewModel_;
import com.sdkfinancehome.R;

import java.util.ArrayList;
import java.util.List;

public class FundItemModelGroup extends EpoxyModelGroup {
    public FundItemModelGroup(Product product, String id, View.OnClickListener clickListener) {
        super(R.layout.fin_home_sdk_fund_item, createModels(product, id, clickListener));
        // Children use "name" and "detail" with the same id, so the group and its two children get
        // different ids.
        id("fundItem", id);
    }

    private static List<EpoxyModel<?>> createModels(Product product, String id, View.OnClickListener clickListener) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new ItemNameViewModel_()
                .id("name", id)
                .text(product.getText3())
                .tvTitleName(product.getTitle())
                .setupTitleTags(product.getTopTags())
                .click(clickListener)
        );
        models.add(new FundItemDetailViewModel_()
                .idFromStringAndStrings("detail", id)
                .setTag1(product.getTag1())
                .setTag3(product.getTag3())
                .setText1(product.getText1())
                .setClickListener(clickListener)
        );
        return models;
    }
}

package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.LabelBean;
import com.lanrovan.android.finance.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LabelMapper extends AbsListMapper<LabelBean, Product.Label> {

    @Inject
    LabelMapper() {
    }

    /**
     * A null label maps to null. The list transform keeps such nulls as entries.
     */
    @Override
    public Product.Label map(LabelBean from) {
        if (from == null) {
            return null;
        }

        Product.Label to = new Product.Label();
        to.setBgColor(from.getBgColor());
        to.setText(from.getText());
        to.setColor(from.getColor());
        return to;
    }

}

package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.IconBean;
import com.lanrovan.android.finance.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IconMapper implements IMapper<IconBean, Product.Icon> {

    @Inject
    IconMapper() {
    }

    /**
     * A null icon maps to null. Height, width and URL are copied with no range check.
     */
    @Override
    public Product.Icon map(IconBean from) {
        if (from == null) {
            return null;
        }

        Product.Icon to = new Product.Icon();
        to.setHeight(from.getHeight());
        to.setWidth(from.getWidth());
        to.setUrl(from.getUrl());
        return to;
    }
}

package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.RateBean;
import com.lanrovan.android.finance.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RateMapper implements IMapper<RateBean, Product.Rate> {

    @Inject
    RateMapper(){

    }

    /**
     * Copies the six rate fields one to one. A null bean gives null, not an empty Rate.
     */
    @Override
    public Product.Rate map(RateBean source) {

        if(source == null){

            return null;
        }

        Product.Rate rate = new Product.Rate();
        rate.setFinalX(source.getFinalX());
        rate.setMax(source.getMax());
        rate.setMin(source.getMin());
        rate.setPlus(source.getPlus());
        rate.setPrice(source.getPrice());
        rate.setText(source.getText());

        return rate;
    }
}

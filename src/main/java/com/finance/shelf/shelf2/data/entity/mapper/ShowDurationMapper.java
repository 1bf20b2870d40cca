package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.ShowDurationBean;
import com.lanrovan.android.finance.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShowDurationMapper implements IMapper<ShowDurationBean,Product.ShowDuration>{

    @Inject
    ShowDurationMapper(){

    }
    /**
     * Copies label and text only. A null bean gives null.
     */
    @Override
    public Product.ShowDuration map(ShowDurationBean source) {

        if(source == null){

            return null;
        }

        Product.ShowDuration showDuration = new Product.ShowDuration();
        showDuration.setLabel(source.getLabel());
        showDuration.setText(source.getText());

        return showDuration;
    }
}

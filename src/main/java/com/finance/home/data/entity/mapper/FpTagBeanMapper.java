/*
 * Copies a tag bean's bgColor, fmColor, txColor and text into Product.FpTag; FpItemBeanMapper uses
 * its list form for top tags.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.FpTagBean;
import com.finance.home.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FpTagBeanMapper extends AbsListMapper<FpTagBean, Product.FpTag> {

    @Inject
    FpTagBeanMapper() {
    }

    @Override
    public Product.FpTag transform(FpTagBean from) {

        // A null tag maps to null, and the list form keeps that result as a null entry.
        if (from == null) {
            return null;
        }

        Product.FpTag to = new Product.FpTag();
        to.setBgColor(from.getBgColor());
        to.setFmColor(from.getFmColor());
        to.setText(from.getText());
        to.setTxColor(from.getTxColor());
        return to;
    }
}

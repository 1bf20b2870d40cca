package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.ProductsBean;
import com.lanrovan.android.finance.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProductsMapper extends AbsListParamsMapper<ProductsBean, Long, Product> {
    private final LabelMapper labelMapper;
    private final RateMapper rateMapper;
    private final IconMapper iconMapper;
    private final ShowDurationMapper showDurationMapper;
    private final StateMapper stateMapper;


    @Inject
    ProductsMapper(LabelMapper labelMapper,
                   RateMapper rateMapper,
                   IconMapper iconMapper,
                   ShowDurationMapper showDurationMapper,
                   StateMapper stateMapper) {

        this.labelMapper = labelMapper;
        this.rateMapper = rateMapper;
        this.iconMapper = iconMapper;
        this.showDurationMapper = showDurationMapper;
        this.stateMapper = stateMapper;

    }

    /**
     * aLong is used only for the state conversion. Every other field ignores it. A null source
     * gives null.
     */
    @Override
    public Product map(ProductsBean source, Long aLong) {
        if (source == null) {

            return null;
        }

        Product product = new Product();
        product.setCode(source.getCode());
        product.setCoupon(source.getCoupon());
        product.setTitle(source.getTitle());
        product.setUrl(source.getUrl());
        // Each nested mapper returns null for a null sub-bean. A missing icon, duration, rate or
        // label becomes a null field, and the Product is still built.
        product.setIcon(iconMapper.map(source.getIcon()));
        product.setShowDuration(showDurationMapper.map(source.getShowDuration()));
        product.setRate(rateMapper.map(source.getRate()));
        product.setLabel(labelMapper.map(source.getLabel()));
        // Only the state needs the extra Long. It is passed on unchanged, null included.
        product.setState(stateMapper.map(source.getState(),aLong));
        return product;
    }
}

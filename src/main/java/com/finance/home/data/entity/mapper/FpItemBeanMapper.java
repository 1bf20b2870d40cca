/*
 * Maps a product item bean to a domain Product. Texts, tags, codes and URL are copied directly,
 * the background colors go through a private overload, and the top-tag list goes through the
 * injected FpTagBeanMapper. As a list mapper, it also converts whole product lists for
 * FpClassifyBeanMapper.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.FpItemBean;
import com.finance.home.domain.model.Product;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FpItemBeanMapper extends AbsListMapper<FpItemBean, Product> {

    private final FpTagBeanMapper fpTagBeanMapper;

    @Inject
    FpItemBeanMapper(FpTagBeanMapper fpTagBeanMapper) {
        this.fpTagBeanMapper = fpTagBeanMapper;
    }

    @Override
    public Product transform(FpItemBean from) {

        if (from == null) {
            return null;
        }

        Product to = new Product();
        // Calls the private BgColor overload; a null color block stays null.
        to.setBgColor(transform(from.getBgColor()));
        // A null top-tag list becomes an empty list through the inherited list transform.
        to.setTopTags(fpTagBeanMapper.transform(from.getTopTags()));
        to.setCode(from.getCode());
        to.setEventId(from.getEventId());
        to.setCode(from.getCode());
        to.setEventParam(from.getEventParam());
        to.setTag1(from.getTag1());
        to.setTag2(from.getTag2());
        to.setTag3(from.getTag3());
        to.setTag4(from.getTag4());
        to.setText1(from.getText1());
        to.setText2(from.getText2());
        to.setText3(from.getText3());
        to.setTitle(from.getTitle());
        to.setType(from.getType());
        to.setUrl(from.getUrl());
        return to;
    }

    private Product.BgColor transform(FpItemBean.BgColor from) {
        if (from == null) {
            return null;
        }

        Product.BgColor to = new Product.BgColor();
        to.setText1(from.getText1());
        to.setText2(from.getText2());
        to.setText3(from.getText3());

        return to;
    }
}

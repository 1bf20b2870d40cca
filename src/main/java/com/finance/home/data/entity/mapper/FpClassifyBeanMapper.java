/*
 * Maps a classify bean, with its nested business comp and product list, into a domain Classify.
 * Products go through the injected FpItemBeanMapper's list transform, so a null product list
 * becomes an empty list. The business comp is handled by a private overload in this class.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.FpClassifyBean;
import com.finance.home.domain.model.Classify;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FpClassifyBeanMapper extends AbsListMapper<FpClassifyBean, Classify> {

    private final FpItemBeanMapper fpItemBeanMapper;

    @Inject
    FpClassifyBeanMapper(FpItemBeanMapper fpItemBeanMapper) {
        this.fpItemBeanMapper = fpItemBeanMapper;
    }

    @Override
    public Classify transform(FpClassifyBean from) {

        if (from == null) {
            return null;
        }

        Classify to = new Classify();
        to.setId(from.getId());
        to.setName(from.getName());
        to.setDesc(from.desc);
        to.setType(from.getType());
        to.setUrl(from.url);
        // Overload resolution picks the private BusinessCompBean version here, based on the
        // argument type.
        to.setBusinessComp(transform(from.getBusinessComp()));
        to.setProducts(fpItemBeanMapper.transform(from.getProducts()));
        to.setTags(from.getTags());

        return to;
    }

    /**
     * A null business comp leaves the Classify field null.
     */
    private Classify.BusinessComp transform(FpClassifyBean.BusinessCompBean from) {
        if (from == null) {
            return null;
        }

        Classify.BusinessComp to = new Classify.BusinessComp();
        to.setDescUrl(from.getDescUrl());
        to.setFlagColor(from.getFlagColor());
        to.setName(from.getName());
        return to;
    }
}

package com.finance.home.data.repository;

import com.finance.home.data.entity.FpClassifyBean;
import com.finance.home.domain.model.Classify;

import java.util.List;

import rx.functions.Func1;

/**
 * Func1 that maps FpClassifyBean lists to Classify lists using the mapper of the repository it
 * holds.
 */
class ProductDataOldRepository$2 implements Func1<List<FpClassifyBean>, List<Classify>> {
    ProductDataOldRepository productDataOldRepository;
    ProductDataOldRepository$2(ProductDataOldRepository productDataOldRepository) {
        this.productDataOldRepository = productDataOldRepository;
    }

    @Override
    public List<Classify> call(List<FpClassifyBean> list) {
        return toClassifies(list);
    }

    /**
     * Reads the repository's field on every call, so the held repository must not be null.
     */
    public List<Classify> toClassifies(List<FpClassifyBean> list) {
        return productDataOldRepository.fpClassifyBeanMapper.transform(list);

    }
}

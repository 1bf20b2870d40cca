/*
 * Loads product classifies from the productOld data store and maps each FpClassifyBean list to
 * domain Classify objects. ProductDataStoreFactory picks the store from memFirst, the store's
 * getProductsWithRefresh receives skipLoadFlag, and FpClassifyBeanMapper converts the result.
 * ClassifyMapFunc offers the same list mapping as a standalone Func1 that goes through a
 * repository instance's mapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.FpClassifyBean;
import com.finance.home.data.entity.mapper.FpClassifyBeanMapper;
import com.finance.home.data.repository.datasource.productOld.ProductDataStoreFactory;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.repository.ProductOldRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class ProductDataOldRepository implements ProductOldRepository {
    private final ProductDataStoreFactory productDataStoreFactory;
    /**
     * Package-private rather than private because ClassifyMapFunc reads it directly;
     * narrowing it breaks that class.
     */
    final FpClassifyBeanMapper fpClassifyBeanMapper;

    @Inject
    ProductDataOldRepository(ProductDataStoreFactory productDataStoreFactory,
                             FpClassifyBeanMapper fpClassifyBeanMapper) {
        this.productDataStoreFactory = productDataStoreFactory;
        this.fpClassifyBeanMapper = fpClassifyBeanMapper;
    }

    @Override
    public Observable<List<Classify>> loadClassifiesByFlags(boolean skipLoadFlag, boolean memFirst) {
        // memFirst picks the data store and skipLoadFlag goes to getProductsWithRefresh(), so the store decides what
        // skipping does.
        return productDataStoreFactory.createDataStore(memFirst)
                .getProductsWithRefresh(skipLoadFlag)
                .map(new Func1<List<FpClassifyBean>, List<Classify>>() {
                    @Override
                    public List<Classify> call(List<FpClassifyBean> list) {
                        return fpClassifyBeanMapper.transform(list);
                    }
                });
    }


    /**
     * Holds one repository and maps through that repository's mapper field, so it needs a
     * constructed repository; a null one makes call() throw NullPointerException.
     */
    static class ClassifyMapFunc implements Func1<List<FpClassifyBean>, List<Classify>> {
        ProductDataOldRepository productDataOldRepository;
        ClassifyMapFunc(ProductDataOldRepository productDataOldRepository) {
            this.productDataOldRepository = productDataOldRepository;
        }

        @Override
        public List<Classify> call(List<FpClassifyBean> list) {
            return toClassifies(list);
        }

        /**
         * call() delegates here, so both return the same result for the same list.
         */
        public List<Classify> toClassifies(List<FpClassifyBean> list) {
            return productDataOldRepository.fpClassifyBeanMapper.transform(list);

        }
    }
}

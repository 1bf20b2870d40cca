/*
 * Loads product classifies from the product data store and maps FpClassifyBean lists to domain
 * Classify objects. Both methods get a store from ProductDataStoreFactory using memFirst and map
 * with FpClassifyBeanMapper; loadClassifiesByFlagPair can return early when skipLoadFlag is set,
 * while loadClassifies always reads the store.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.FpClassifyBean;
import com.finance.home.data.entity.mapper.FpClassifyBeanMapper;
import com.finance.home.data.repository.datasource.product.ProductDataStoreFactory;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class ProductDataRepository implements ProductRepository {
    private final ProductDataStoreFactory productDataStoreFactory;
    private final FpClassifyBeanMapper fpClassifyBeanMapper;

    @Inject
    ProductDataRepository(ProductDataStoreFactory productDataStoreFactory,
                          FpClassifyBeanMapper fpClassifyBeanMapper) {
        this.productDataStoreFactory = productDataStoreFactory;
        this.fpClassifyBeanMapper = fpClassifyBeanMapper;
    }

    @Override
    public Observable<List<Classify>> loadClassifiesByFlagPair(boolean skipLoadFlag, boolean memFirst) {
        // When skipLoadFlag is true no store is created or read: subscribers get a single null
        // item followed by completion, and the mapper is not applied, so they must handle null.
        if (skipLoadFlag) {
            return Observable.just(null);
        }

        // skipLoadFlag is always false past the check above, so getProductsWithRefresh(false) is the only call made
        // here.
        return productDataStoreFactory.createDataStore(memFirst).getProductsWithRefresh(false)
                .map(new Func1<List<FpClassifyBean>, List<Classify>>() {
                    @Override
                    public List<Classify> call(List<FpClassifyBean> list) {
                        return fpClassifyBeanMapper.transform(list);
                    }
                });
    }

    @Override
    public Observable<List<Classify>> loadClassifies(boolean memFirst) {
        // Uses the no-argument getProducts(), unlike loadClassifiesByFlagPair, and has no skip path.
        return productDataStoreFactory.createDataStore(memFirst)
                .getProducts().map(new Func1<List<FpClassifyBean>, List<Classify>>() {
                    @Override
                    public List<Classify> call(List<FpClassifyBean> list) {
                        return fpClassifyBeanMapper.transform(list);
                    }
                });
    }
}

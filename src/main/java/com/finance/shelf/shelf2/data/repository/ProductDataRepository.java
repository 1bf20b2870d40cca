/*
 * Loads product classifications. ClassifiesDataFactory picks a data store from the useMemCache
 * flag, the store's loadClassifies emits ItemBean values, and ItemMapper turns each one into a
 * list of Classify for the domain layer. One injected instance is shared, keeping only the factory
 * and the mapper.
 */
package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.entity.ItemBean;
import com.finance.shelf.shelf2.data.entity.mapper.ItemMapper;
import com.finance.shelf.shelf2.data.repository.datasource.product.ClassifiesDataFactory;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class ProductDataRepository implements ProductRepository {

    private final ClassifiesDataFactory classifiesDataFactory;
    private final ItemMapper itemMapper;

    @Inject
    ProductDataRepository(ClassifiesDataFactory classifiesDataFactory, ItemMapper itemMapper){
        this.classifiesDataFactory = classifiesDataFactory;
        this.itemMapper = itemMapper;
    }

    @Override
    public Observable<List<Classify>> loadClassifies(boolean useMemCache) {
        return classifiesDataFactory.create(useMemCache).loadClassifies()
                .map(new Func1<ItemBean, List<Classify>>() {
                    @Override
                    public List<Classify> call(ItemBean itemBean) {
                        return toClassifies(itemBean);
                    }

                    // There is no null guard here, unlike the banners and func mappings. What a
                    // null ItemBean produces depends entirely on ItemMapper.
                    public List<Classify> toClassifies(ItemBean itemBean) {
                        return itemMapper.map(itemBean);
                    }
                });

    }

}

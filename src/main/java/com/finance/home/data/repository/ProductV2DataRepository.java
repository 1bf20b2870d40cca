/*
 * Loads the product classification list for the domain layer. loadClassifies asks
 * ClassifiesDataFactory for a data store chosen by the purge flag, takes the ItemBean stream that
 * store emits, and converts each bean to a list of Classify through ItemMapper. Both collaborators
 * are injected once and kept for the singleton's lifetime.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.ItemMapper;
import com.finance.home.data.entity.product.ItemBean;
import com.finance.home.data.repository.datasource.productV2.ClassifiesDataFactory;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class ProductV2DataRepository implements ProductRepository {

    private final ClassifiesDataFactory classifiesDataFactory;
    private final ItemMapper itemMapper;

    @Inject
    public ProductV2DataRepository(ClassifiesDataFactory classifiesDataFactory, ItemMapper itemMapper) {
        this.classifiesDataFactory = classifiesDataFactory;
        this.itemMapper = itemMapper;
    }


    @Override
    public Observable<List<Classify>> loadClassifies(boolean purge) {
        // The purge flag goes straight to createDataStore, and which store it picks is decided
        // there. Nothing is loaded until the returned Observable is subscribed.
        return classifiesDataFactory.createDataStore(purge).getClassifies().map(new Func1<ItemBean, List<Classify>>() {
            @Override
            public List<Classify> call(ItemBean itemBean) {
                return toClassifies(itemBean);
            }

            public List<Classify> toClassifies(ItemBean itemBeans) {
                // A null bean becomes a null list and never reaches the mapper, so subscribers
                // must expect null emissions.
                if (itemBeans == null)
                    return null;
                return itemMapper.transform(itemBeans);
            }
        });
    }
}

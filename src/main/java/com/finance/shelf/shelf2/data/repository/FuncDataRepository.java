/*
 * Supplies the list of shelf entrance functions. A store picked by ShelfFuncDataFactory from the
 * useCache flag fetches OldEntranceConfigBean values, and each one is turned into a list of
 * ShelfFunc through FuncMapper. One injected instance is shared, holding only its two
 * collaborators.
 */
package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.entity.mapper.FuncMapper;
import com.finance.shelf.shelf2.data.repository.datasource.func.ShelfFuncDataFactory;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.finance.domain.repository.FuncRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class FuncDataRepository implements FuncRepository {

    private final ShelfFuncDataFactory shelfFuncDataFactory;
    private final FuncMapper funcMapper;

    @Inject
    FuncDataRepository(ShelfFuncDataFactory shelfFuncDataFactory, FuncMapper funcMapper) {
        this.shelfFuncDataFactory = shelfFuncDataFactory;
        this.funcMapper = funcMapper;
    }

    @Override
    public Observable<List<ShelfFunc>> shelfFuncs(boolean useCache) {
        return shelfFuncDataFactory.create(useCache)
                .fetchEntranceConfigs()
                .map(new Func1<OldEntranceConfigBean, List<ShelfFunc>>() {
                    @Override
                    public List<ShelfFunc> call(OldEntranceConfigBean oldEntranceConfigBean) {
                        return toShelfFuncs(oldEntranceConfigBean);
                    }

                    public List<ShelfFunc> toShelfFuncs(OldEntranceConfigBean bean) {
                        // A null bean, a null entrance list or an empty one all yield a new empty
                        // ArrayList, so this guard never emits null itself. Only a non-empty
                        // entrance list reaches FuncMapper.
                        if (null == bean || null == bean.getEntrances() || bean.getEntrances().isEmpty()) {
                            return new ArrayList<>();
                        }
                        return
                                funcMapper.map(bean.getEntrances());
                    }
                });
    }

}

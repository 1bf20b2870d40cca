/*
 * Supplies two kinds of home entrance configuration as domain models. loadHomeFuncs reads an
 * old-style entrance config from a data store picked by memFirst, saves a non-empty config to
 * HomeFuncCache and maps its funcs list; loadNewerEntrance combines the config source's cached
 * value with a fresh fetch, writes each result to ConfigCache and maps it to NewerEntrance. The
 * two methods share no state beyond the injected collaborators, so they can be called in any
 * order.
 */
package com.finance.home.data.repository;

import com.finance.home.data.cache.config.ConfigCache;
import com.finance.home.data.cache.config.HomeFuncCache;
import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.data.entity.OldEntranceConfigBean;
import com.finance.home.data.entity.mapper.HomeFuncBeanMapper;
import com.finance.home.data.entity.mapper.NewerEntranceMapper;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;
import com.finance.home.data.repository.datasource.func.HomeFuncDataStoreFactory;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.domain.repository.FuncEntranceRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class FuncEntranceDataRepository implements FuncEntranceRepository {
    private final ConfigApi configApi;
    private final ConfigCache configCache;
    private final HomeFuncCache homeFuncCache;
    private final HomeFuncDataStoreFactory homeFuncDataStoreFactory;
    private final HomeFuncBeanMapper homeFuncBeanMapper;
    private final NewerEntranceMapper newerEntranceMapper;

    @Inject
    FuncEntranceDataRepository(ConfigApi configApi,
                               ConfigCache configCache,
                               HomeFuncCache homeFuncCache,
                               HomeFuncDataStoreFactory homeFuncDataStoreFactory,
                               HomeFuncBeanMapper homeFuncBeanMapper,
                               NewerEntranceMapper newerEntranceMapper) {
        this.configApi = configApi;
        this.configCache = configCache;
        this.homeFuncCache = homeFuncCache;
        this.homeFuncDataStoreFactory = homeFuncDataStoreFactory;
        this.homeFuncBeanMapper = homeFuncBeanMapper;
        this.newerEntranceMapper = newerEntranceMapper;
    }

    @Override
    public Observable<List<HomeFunc>> loadHomeFuncs(boolean memFirst) {
        return homeFuncDataStoreFactory.createDataStore(memFirst).getHomeFuncConfig()
                .map(new Func1<OldEntranceConfigBean, List<HomeFunc>>() {
                    @Override
                    public List<HomeFunc> call(OldEntranceConfigBean oldEntranceConfigBean) {
                        // A null bean, a null funcs list and an empty funcs list all end here: the
                        // subscriber gets an empty list and HomeFuncCache is not written, so a
                        // blank config never replaces a saved one.
                        if (oldEntranceConfigBean == null
                                || oldEntranceConfigBean.getFuncs() == null
                                || oldEntranceConfigBean.getFuncs().isEmpty()) {
                            return new ArrayList<>();
                        }

                        // Saving happens before mapping, so the cache holds the raw bean even if
                        // the mapper later throws.
                        homeFuncCache.saveEntranceConfig(oldEntranceConfigBean);

                        return homeFuncBeanMapper.transform(oldEntranceConfigBean.getFuncs());
                    }
                });
    }

    @Override
    public Observable<NewerEntrance> loadNewerEntrance() {
        // The wrapper bridges the callback-based fetch into Rx; fetch starts right away when
        // loadNewerEntrance is called, not on subscription, and getCached() is likewise read at
        // this moment rather than when the result is subscribed to.
        RxConfigCallbackWrapper<NewerEntranceConfigBean> wrapper =
                new RxConfigCallbackWrapper<NewerEntranceConfigBean>();
        configApi.getNewerEntranceConfig().fetch(wrapper);
        // Emit the cached config first, then the fetched one
        return Observable.concatDelayError(
                Observable.just(configApi.getNewerEntranceConfig().getCached()),
                wrapper.asObservable()
        ).map(new Func1<NewerEntranceConfigBean, NewerEntrance>() {
            @Override
            public NewerEntrance call(NewerEntranceConfigBean newerEntranceConfigBean) {
                // This runs for both the cached and the fetched value, so the key ends up holding
                // whichever came last; concatDelayError holds back an error from either source
                // until both have been tried, letting the fetched value still arrive after a
                // failing first source.
                configCache.put("homeEntrance_unlogged", newerEntranceConfigBean);
                return newerEntranceMapper.transform(newerEntranceConfigBean);
            }
        });

    }

}

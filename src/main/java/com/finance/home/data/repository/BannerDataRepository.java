/*
 * Loads home banners from a data store chosen per call and maps the raw BannerBean list to domain
 * Banner objects. BannerDataStoreFactory decides the source from memFirst, and BannerBeanMapper
 * converts the whole list at once.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.BannerBean;
import com.finance.home.data.entity.mapper.BannerBeanMapper;
import com.finance.home.data.repository.datasource.banner.BannerDataStoreFactory;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.repository.BannerRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class BannerDataRepository implements BannerRepository {
    private final BannerDataStoreFactory bannerDataStoreFactory;
    private final BannerBeanMapper bannerBeanMapper;

    @Inject
    BannerDataRepository(BannerDataStoreFactory bannerDataStoreFactory, BannerBeanMapper bannerBeanMapper) {
        this.bannerDataStoreFactory = bannerDataStoreFactory;
        this.bannerBeanMapper = bannerBeanMapper;
    }

    /**
     * A data store is requested on every call, so passing a different memFirst on the next call
     * can switch the source; the list goes to the mapper in one piece rather than item by item.
     */
    @Override
    public Observable<List<Banner>> loadBanners(boolean memFirst) {
        return bannerDataStoreFactory.createDataStore(memFirst).getBanners()
                .map(new Func1<List<BannerBean>, List<Banner>>() {
                    @Override
                    public List<Banner> call(List<BannerBean> bannerBeen) {
                        return bannerBeanMapper.transform(bannerBeen);
                    }
                });
    }
}

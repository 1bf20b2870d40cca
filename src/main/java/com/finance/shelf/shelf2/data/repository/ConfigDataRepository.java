/*
 * Serves banner, banners and "more" configuration to the domain layer. Each method asks
 * ConfigDataFactory for a data store chosen by the useMemCache flag, calls the matching store
 * method, and maps the emitted beans to domain models with BannerMapper or MoreMapper. The
 * repository holds no cache of its own, so any caching comes from the store the factory returns.
 * create is called again on every method call.
 */
package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;
import com.finance.shelf.shelf2.data.entity.mapper.BannerMapper;
import com.finance.shelf.shelf2.data.entity.mapper.MoreMapper;
import com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.More;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class ConfigDataRepository implements ConfigRepository {

    private final ConfigDataFactory configDataFactory;
    private final BannerMapper bannerMapper;
    private final MoreMapper moreMapper;

    @Inject
    public ConfigDataRepository(ConfigDataFactory configDataFactory, BannerMapper bannerMapper
            , MoreMapper moreMapper) {
        this.configDataFactory = configDataFactory;
        this.bannerMapper = bannerMapper;
        this.moreMapper = moreMapper;
    }

    /**
     * Each BannerBean the store emits becomes one Banner. A store that emits a cached value and
     * then a fetched one therefore yields two Banners, in that order.
     */
    @Override
    public Observable<Banner> banner(boolean useMemCache) {
        return configDataFactory.create(useMemCache)
                .banner()
                .map(new Func1<BannerBean, Banner>() {
                    @Override
                    public Banner call(BannerBean bannerBean) {
                        return toBanner(bannerBean);
                    }

                    public Banner toBanner(BannerBean bannerBean) {
                        return bannerMapper.map(bannerBean);
                    }
                });
    }

    /**
     * Mirrors banner but uses the more store and MoreMapper, so each MoreBean becomes one More.
     */
    @Override
    public Observable<More> more(boolean useMemCache) {
        return configDataFactory.create(useMemCache)
                .more()
                .map(new Func1<MoreBean, More>() {
                    @Override
                    public More call(MoreBean moreBean) {
                        return toMore(moreBean);
                    }

                    public More toMore(MoreBean moreBean) {
                        return moreMapper.map(moreBean);
                    }
                });
    }

    @Override
    public Observable<List<Banner>> banners(boolean useMemCache) {
        return configDataFactory.create(useMemCache)
                .banners()
                .map(new Func1<BannersBean, List<Banner>>() {
                    @Override
                    public List<Banner> call(BannersBean bannerBean) {
                        return toBanners(bannerBean);
                    }

                    public List<Banner> toBanners(BannersBean bannersBean) {
                        // A null BannersBean goes downstream as a null list, not an empty one, so
                        // subscribers must check for null. A non-null bean has its inner list
                        // mapped as a whole by BannerMapper.
                        if(null == bannersBean){
                            return null;
                        }
                        return bannerMapper.map(bannersBean.getBanners());
                    }
                });
    }

}

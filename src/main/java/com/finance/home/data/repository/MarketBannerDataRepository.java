/*
 * Loads market banners from a data store selected by a boolean and maps them to domain
 * MarketBanner objects. MarketBannerDataStoreFactory picks the source, and MarketNewerBannerMapper
 * converts the banners list held inside each MarketBannersBean.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.entity.mapper.MarketNewerBannerMapper;
import com.finance.home.data.repository.datasource.marketNewerBanner.MarketBannerDataStoreFactory;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.repository.MarketBannerRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class MarketBannerDataRepository implements MarketBannerRepository {

    private MarketBannerDataStoreFactory marketBannerDataStoreFactory;
    private MarketNewerBannerMapper marketNewerBannerMapper;

    @Inject
    MarketBannerDataRepository(MarketBannerDataStoreFactory marketBannerDataStoreFactory, MarketNewerBannerMapper marketNewerBannerMapper) {
        this.marketBannerDataStoreFactory = marketBannerDataStoreFactory;
        this.marketNewerBannerMapper = marketNewerBannerMapper;
    }

    /**
     * flag is handed unchanged to createDataStore, which decides what it means; this class adds no
     * caching of its own.
     */
    @Override
    public Observable<List<MarketBanner>> loadMarketBanners(boolean flag) {
        return marketBannerDataStoreFactory.createDataStore(flag)
                .getMarketBanners().map(new Func1<MarketBannersBean, List<MarketBanner>>() {
                    @Override
                    public List<MarketBanner> call(MarketBannersBean marketBannersBean) {
                        // A null bean, a null list or an empty list all yield a new empty list
                        // without calling the mapper, so subscribers get an empty list rather than
                        // null for a blank response; only a non-empty list, say of two banners,
                        // reaches the mapper.
                        if (marketBannersBean == null
                                || marketBannersBean.getBanners() == null
                                || marketBannersBean.getBanners().isEmpty()) {
                            return new ArrayList<MarketBanner>();
                        }

                        return marketNewerBannerMapper.transform(marketBannersBean.getBanners());
                    }
                });
    }
}

/*
 * Loads market info by calling Api.getHomeMarketInfo and turning each WelfareBean into a domain
 * MarketInfo through WelfareBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.WelfareBean;
import com.finance.home.data.entity.mapper.WelfareBeanMapper;
import com.finance.home.data.net.Api;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.repository.MarketInfoRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class MarketInfoDataRepository implements MarketInfoRepository {

    private final Api api;
    private final WelfareBeanMapper welfareBeanMapper;

    @Inject
    MarketInfoDataRepository(Api api, WelfareBeanMapper welfareBeanMapper) {
        this.api = api;
        this.welfareBeanMapper = welfareBeanMapper;
    }

    @Override
    public Observable<MarketInfo> loadMarketInfo() {
        // The fixed argument is passed to the Api as-is; each emitted bean is mapped one-to-one,
        // and errors flow straight to the subscriber.
        return api.getHomeMarketInfo(3).map(new Func1<WelfareBean, MarketInfo>() {
            @Override
            public MarketInfo call(WelfareBean welfareBean) {
                return welfareBeanMapper.transform(welfareBean);
            }
        });
    }
}

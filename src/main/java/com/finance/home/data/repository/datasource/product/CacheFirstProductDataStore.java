package com.finance.home.data.repository.datasource.product;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.entity.FpClassifyBean;
import com.finance.home.data.entity.FpClassifyListBean;
import com.finance.home.data.entity.FpTabDataBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.FundApi;
import com.finance.home.data.repository.datasource.ProductDataStore;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 先请求接口，失败时读取本地缓存
 */
public class CacheFirstProductDataStore implements ProductDataStore {

    private final ApiCache apiCache;
    private final Api api;
    private final FundApiCache fundApiCache;
    private final FundApi fundApi;

    /**
     * Construct a {@link ProductDataStore} based on connections to the api (Cloud) and its cache.
     * @param apiCache Cache used when the {@link Api} request fails.
     * @param api   An implementation of {@link Api}.
     * @param fundApiCache Cache used when the {@link FundApi} request fails.
     * @param fundApi An implementation of {@link FundApi}.
     */
    CacheFirstProductDataStore(ApiCache apiCache, Api api, FundApiCache fundApiCache, FundApi fundApi) {
        this.apiCache = apiCache;
        this.api = api;
        this.fundApiCache = fundApiCache;
        this.fundApi = fundApi;
    }


    @Override
    public Observable<List<FpClassifyBean>> getProductsWithRefresh(boolean refresh) {
        if (refresh) {

                return null;

        } else {
        // Network first; on any error the cached old-user product tab is emitted instead. The
        // cache call runs as soon as this chain is built, even when the network succeeds; only
        // subscribing to it waits for the error.
        return api.getHomeOldUserFinanceProduct().onErrorResumeNext(apiCache.getHomeOldUserFinanceProduct()).map(new Func1<FpTabDataBean, List<FpClassifyBean>>() {

            @Override
            public List<FpClassifyBean> call(FpTabDataBean fpTabDataBean) {
                // The mapping comes after the fallback, so network and cached beans are handled
                // the same way, and an exception thrown here is not rescued by the cache.
                return fpTabDataBean.getClassifies();
            }
        });
        }
    }

    @Override
    public Observable<List<FpClassifyBean>> getProducts() {
        // Funds follow the same pattern: the cached fund list replaces a failed request, and its
        // data field is emitted unchanged.
        return fundApi.getHomeFundProduct().onErrorResumeNext(fundApiCache.getHomeFundProduct()).map(new Func1<FpClassifyListBean, List<FpClassifyBean>>() {
            @Override
            public List<FpClassifyBean> call(FpClassifyListBean fpClassifyListBean) {
                return fpClassifyListBean.data;
            }
        });
    }

}

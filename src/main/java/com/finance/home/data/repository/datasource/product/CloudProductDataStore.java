package com.finance.home.data.repository.datasource.product;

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
 * {@link ProductDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudProductDataStore implements ProductDataStore {

    private final Api api;
    private final FundApi fundApi;

    /**
     * Construct a {@link ProductDataStore} based on connections to the api (Cloud).
     *
     * @param api The {@link Api} implementation to use.
     * @param fundApi The {@link FundApi} implementation to use.
     */
    CloudProductDataStore(Api api,FundApi fundApi) {
        this.api = api;
        this.fundApi = fundApi;
    }


    @Override
    public Observable<List<FpClassifyBean>> getProductsWithRefresh(boolean refresh) {
        if (refresh) {
               return null;
        } else {
        // Network only: a request error reaches the subscriber's onError with no cached fallback.
        return api.getHomeOldUserFinanceProduct().map(new Func1<FpTabDataBean, List<FpClassifyBean>>() {

            @Override
            public List<FpClassifyBean> call(FpTabDataBean fpTabDataBean) {
                // Whatever getClassifies returns, null included, is emitted as is; RxJava 1 allows
                // null items.
                return fpTabDataBean.getClassifies();
            }
        });
        }
    }

    @Override
    public Observable<List<FpClassifyBean>> getProducts() {
        // Emits the fund list's data field unchanged; a failed fund request ends the stream with
        // an error.
        return fundApi.getHomeFundProduct().map(new Func1<FpClassifyListBean, List<FpClassifyBean>>() {
            @Override
            public List<FpClassifyBean> call(FpClassifyListBean fpClassifyListBean) {
                return fpClassifyListBean.data;
            }
        });
    }
}

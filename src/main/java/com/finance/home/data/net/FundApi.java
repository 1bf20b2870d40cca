/*
 * Declares a single call that fetches the home fund product list as an FpClassifyListBean from the
 * annotated path.
 */
package com.finance.home.data.net;

import com.finance.home.data.entity.FpClassifyListBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

public interface FundApi {
    @JsonRequest(a = "/client/market/home/productList?")
    Observable<FpClassifyListBean> getHomeFundProduct();
}

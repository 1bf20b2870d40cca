/*
 * Declares the HTTP endpoint, under the hegui_loading key, that returns a wrapped list of
 * compliance loading configs as an RxJava Observable.
 */
package com.finance.sdk.home.web.middleware.fundloading;

import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiKey;
import unnamed.HttpApi;
import io.reactivex.Observable;

@HttpApi
public interface Api {

    @ApiKey(key = "hegui_loading")
    Observable<Config1<List<ComplianceLoadingConfig>>> getComplianceLoadingConfig();
}

/*
 * Declares the call that fetches the http_dns_whitelist config as an RxJava Observable of a
 * one-element Config1 holding an HttpDNSConfig.
 */
package com.lanrovan.android.financelib.http;

import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;

import rx.Observable;
import unnamed.ApiKey;
import unnamed.HttpApi;

@HttpApi
public interface FinanceConfigApi {
    @ApiKey(key = "http_dns_whitelist")
    Observable<Config1<HttpDNSConfig>> getHttpDNSConfig();
}

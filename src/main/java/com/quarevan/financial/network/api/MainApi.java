/*
 * Declares asset-authorization calls: a check with two overloads on the same path, an authorize
 * call that posts AssetAuthReq, and an error-alarm upload that posts a string map. Both check
 * overloads return RxJava 1 Observables, while the other two calls return RxJava 2 ones.
 */
package com.quarevan.financial.network.api;

import com.quarevan.financial.net.bean.asset.AssetAuthData;
import com.quarevan.financial.net.bean.asset.AssetAuthResult;
import com.quarevan.financial.network.dto.AssetAuthReq;

import java.util.Map;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import unnamed.QueryField;
import io.reactivex.Observable;

/**
 * 主页服务
 *
 */

public interface MainApi {
    /**
     * 查询资产授权信息
     */
    @ApiEndpoint("/server/auth/authorizationCheck")
    rx.Observable<AssetAuthData> getAssetAuthInfo();

    /**
     * Sends four of the five AssetAuthReq values as query fields, leaving out agreementVersion;
     * mode is a boxed Integer, so it may be null.
     */
    @ApiEndpoint("/server/auth/authorizationCheck")
    rx.Observable<AssetAuthData> getAssetAuthInfo(@QueryField("mode") Integer mode,
                                                   @QueryField("sourceBid") String sourceBid,
                                                   @QueryField("targetBid") String targetBid,
                                                   @QueryField("scene") String scene);

    /**
     * 资产授权
     */
    @ApiEndpoint("/server/auth/authorize")
    Observable<AssetAuthResult> doAssetAuth(@BodyParam AssetAuthReq assetAuthReq);

    /**
     * 错误报警上传
     */
    @ApiEndpoint("/manda-dispatch-service/client/dispatch/api/app/alarm")
    Observable<Object> errorAlarm(@BodyParam Map<String, String> alarmTypeMap);
}

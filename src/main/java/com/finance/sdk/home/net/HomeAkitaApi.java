package com.finance.sdk.home.net;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.net.dto.CollectOperateReq;
import com.finance.sdk.home.net.dto.GetTridentConfigReq;
import com.finance.sdk.home.net.dto.ThemeConfig;
import com.finance.sdk.home.net.dto.TridentData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Watch list ("collect") and trident configs on the new akita site.
 */
public interface HomeAkitaApi {
    @POST("optional/add")
    Observable<Boolean> addCollect(@Body CollectOperateReq req);

    @POST("optional/delete")
    Observable<Boolean> delCollect(@Body CollectOperateReq req);

    @POST("optional/state")
    Observable<List<CollectState>> queryCollectState(@Body CollectOperateReq req);

    @POST("trident/config")
    Observable<TridentData<List<ThemeConfig>>> loadTridentConfig(@Body GetTridentConfigReq req);
}

/*
 * Declares one call, keyed "shelf_banners" through ApiKey, that returns an Observable emitting the
 * banner list wrapped in Config1.
 */
package com.mellebex.net;

import com.mellebex.model.BannerList;
import unnamed.HttpApi;
import unnamed.ApiKey;
import com.lanrovan.android.financelib.http.vo.Config1;

import io.reactivex.Observable;

@HttpApi
public interface InvestAkitaHiveApi {
    /**
     * 获取 banner 列表
     */
    @ApiKey(key = "shelf_banners")
    Observable<Config1<BannerList>> shelfBanners();
}

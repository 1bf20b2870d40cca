package com.finance.asset.data.net;

import com.finance.asset.data.entity.BannerBean;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import rx.Observable;
import unnamed.ApiKey;
import unnamed.HttpApi;

/**
 * The asset page's configuration on the hive host.
 */
@HttpApi
public interface HiveApi {
    /**
     * The banners shown above the positions.
     */
    @ApiKey(key = "asset_banners")
    Observable<Config1<List<BannerBean>>> getBanners();
}

package com.finance.shelf.shelf2.data.net;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * All methods POST to the same hive path of the node api host; the key inside HiveBody and the declared return type
 * tell them apart.
 */
public interface ConfigApiCloudApi_ {
    @POST("finance/node/api/hive")
    Observable<HiveConfig<Config1<BannerBean>>> getShelfBanner(@Body HiveBody body);

    @POST("finance/node/api/hive")
    Observable<HiveConfig<Config1<BannersBean>>> getShelfBanners(@Body HiveBody body);

    @POST("finance/node/api/hive")
    Observable<HiveConfig<Config1<MoreBean>>> getMore(@Body HiveBody body);

    @POST("finance/node/api/hive")
    Observable<HiveConfig<Config1<Map<String, OldEntranceConfigBean.ConfigBean>>>> getWcbShelfEntranceConfig(@Body HiveBody body);
}

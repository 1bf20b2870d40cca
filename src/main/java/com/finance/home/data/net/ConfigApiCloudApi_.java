/*
 * Declares the four network calls behind ConfigApi's cloud providers; all of them post a HiveBody
 * to the same finance/akita/api/hive path. They differ only in the declared generic response type,
 * which sets the bean the reply is read into, while the key array the caller puts in the HiveBody
 * is what distinguishes the requests themselves.
 */
package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * An instance is obtained in ConfigApi.Impl through dataCafe.b().create(ConfigApiCloudApi_.class).
 */
public interface ConfigApiCloudApi_ {


    /*
    newer user entrance
     */
    @POST("finance/akita/api/hive")
    Observable<HiveConfig<Config1<NewerEntranceConfigBean>>> getGetNewerEntranceConfig(@Body HiveBody body);


    /*
    新手市场 banner 配置
     */
    @POST("finance/akita/api/hive")
    Observable<HiveConfig<Config1<MarketBannersBean>>> getGetNewerMarketBanners(@Body HiveBody body);


    /*
    old user entrance
     */
    @POST("finance/akita/api/hive")

    Observable<HiveConfig<Config1<OldEntranceConfigBean>>> getGetOldEntranceConfig(@Body HiveBody body);



    /*
    首页新手头图配置
     */
    @POST("finance/akita/api/hive")

    Observable<HiveConfig<Config1<HomeHeadNewerIMGBean>>> getGetNewerHeadIMG(@Body HiveBody body);

}

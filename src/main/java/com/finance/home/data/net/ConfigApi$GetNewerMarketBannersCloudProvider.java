package com.finance.home.data.net;

import com.finance.home.data.entity.MarketBannersBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;

import rx.Observable;

public class ConfigApi$GetNewerMarketBannersCloudProvider extends CloudProvider<Res<MarketBannersBean>> {

    private final ConfigApiCloudApi_ configApi;
    private final ConfigBeanMapper<MarketBannersBean> mapper;

    public ConfigApi$GetNewerMarketBannersCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<MarketBannersBean> mapper) {
        this.configApi = configApi;
        this.mapper = mapper;
    }


    @Override
    public Observable<Res<MarketBannersBean>> request() {
        // Asks for the single key "home_new_mark_banner" under "frontconfig". HiveConfig is
        // stripped first and Config1 is mapped to Res second; the nested response type fixes this
        // order.
        return configApi
                .getGetNewerMarketBanners(new HiveBody(
                    "",
                    "frontconfig",
                    new String[]{"home_new_mark_banner"}
            ))
                .map(new HiveConfig.MapFunc<>())
                .map(new Config1.MapFunc<>(mapper));
    }

}

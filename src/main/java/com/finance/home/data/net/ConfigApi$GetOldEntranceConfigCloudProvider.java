package com.finance.home.data.net;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;

import rx.Observable;

public class ConfigApi$GetOldEntranceConfigCloudProvider extends CloudProvider<Res<OldEntranceConfigBean>> {

    private final ConfigApiCloudApi_ configApi;
    private final ConfigBeanMapper<OldEntranceConfigBean> mapper;

    public ConfigApi$GetOldEntranceConfigCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<OldEntranceConfigBean> mapper) {
        this.configApi = configApi;
        this.mapper = mapper;
    }


    @Override
    public Observable<Res<OldEntranceConfigBean>> request() {
        // Asks for the single key "homeEntrance_logged" under "frontconfig". HiveConfig is
        // stripped first and Config1 is mapped to Res second; the nested response type fixes this
        // order.
        return configApi
                .getGetOldEntranceConfig(new HiveBody(
                "",
                "frontconfig",
                new String[]{"homeEntrance_logged"}
        ))
                .map(new HiveConfig.MapFunc<>())
                .map(new Config1.MapFunc<>(mapper));
    }

}

package com.finance.home.data.net;

import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;

import rx.Observable;

public class ConfigApi$GetNewerEntranceConfigCloudProvider extends CloudProvider<Res<NewerEntranceConfigBean>> {

    private final ConfigApiCloudApi_ configApi;
    private final ConfigBeanMapper<NewerEntranceConfigBean> mapper;

    public ConfigApi$GetNewerEntranceConfigCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<NewerEntranceConfigBean> mapper) {
        this.configApi = configApi;
        this.mapper = mapper;
    }


    @Override
    public Observable<Res<NewerEntranceConfigBean>> request() {
        // Asks for the single key "homeEntrance_unlogged" under "frontconfig". HiveConfig is
        // unwrapped first, then Config1 is mapped into Res with mapper; this order follows the
        // nested response type and cannot be swapped.
        return configApi
                .getGetNewerEntranceConfig(new HiveBody(
                    "",
                    "frontconfig",
                    new String[]{"homeEntrance_unlogged"}
            ))
                .map(new HiveConfig.MapFunc<>())
                .map(new Config1.MapFunc<>(mapper));
    }

}

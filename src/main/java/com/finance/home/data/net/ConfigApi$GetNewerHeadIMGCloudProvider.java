package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;

import rx.Observable;

public class ConfigApi$GetNewerHeadIMGCloudProvider extends CloudProvider<Res<HomeHeadNewerIMGBean>> {

    private final ConfigApiCloudApi_ configApi;
    private final ConfigBeanMapper<HomeHeadNewerIMGBean> mapper;

    public ConfigApi$GetNewerHeadIMGCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<HomeHeadNewerIMGBean> mapper) {
        this.configApi = configApi;
        this.mapper = mapper;
    }


    @Override
    public Observable<Res<HomeHeadNewerIMGBean>> request() {
        // Asks for the single key "home_new_head_img" under "frontconfig". HiveConfig is stripped
        // first and Config1 is mapped to Res second; the nested response type fixes this order.
        return configApi
                .getGetNewerHeadIMG(new HiveBody(
                        "",
                        "frontconfig",
                        new String[]{"home_new_head_img"}
                ))
                .map(new HiveConfig.MapFunc<>())
                .map(new Config1.MapFunc<>(mapper));
    }

}

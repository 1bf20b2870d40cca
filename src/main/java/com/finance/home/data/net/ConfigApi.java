package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.annotation.Config;
import com.lanrovan.datacafe.annotation.Hive;

/**
 * Each method pairs a cloud request and a local cache for a single config key. ConfigApi$Impl
 * builds a fresh Store on every call.
 */
@Hive
public interface ConfigApi {

    /**
     * @return newer entrance config
     */
    @Config
    Store<NewerEntranceConfigBean> getNewerEntranceConfig();

    /**
     * 获取新手市场 banner 配置信息
     */
    @Config
    Store<MarketBannersBean> getNewerMarketBanners();

    /**
     * 获取老用户栏目配置信息
     */
    @Config
    Store<OldEntranceConfigBean> getOldEntranceConfig();


    /**
     * 获取首页新手用户头图
     */
    @Config
    Store<HomeHeadNewerIMGBean> getNewerHeadIMG();


}

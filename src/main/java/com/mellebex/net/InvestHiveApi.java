package com.mellebex.net;

import com.mellebex.model.BannerList;
import com.mellebex.model.Function;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.BaseHolder;
import unnamed.ConfigKey;
import unnamed.ConfigGroup;

/**
 * Entries are read by config key rather than by request path. Each result wraps its payload in
 * Config1.
 */
@ConfigGroup
public interface InvestHiveApi {
    /**
     *  轮播图Banner拉取
     */
    @ConfigKey(key = "shelf_banners")
    BaseHolder<Config1<BannerList>> getBannerList();

    /**
     * 功能入口列表
     */
    @ConfigKey(key = "shelf_investor")
    BaseHolder<Config1<List<Function>>> getFuncEntrance();

}

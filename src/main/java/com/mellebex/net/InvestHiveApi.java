/*
 * Declares two config calls, each keyed by an @ApiKey string rather than a path, that return an
 * Observable of Config1 wrapping a banner list or a list of function entries.
 */
package com.mellebex.net;

import com.mellebex.model.BannerList;
import com.mellebex.model.Function;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiKey;
import unnamed.HttpApi;
import io.reactivex.Observable;

@HttpApi
public interface InvestHiveApi {
    /**
     *  轮播图Banner拉取
     */
    @ApiKey(key = "shelf_banners")
    Observable<Config1<BannerList>> getBannerList();

    /**
     * 功能入口列表
     */
    @ApiKey(key = "shelf_investor")
    Observable<Config1<List<Function>>> getFuncEntrance();

}

package com.quarevan.financial.network.api;

import com.quarevan.financial.data.bean.UserStatusInfo;

import unnamed.ApiEndpoint;
import io.reactivex.Observable;

/**
 * 用户信息
 *
 */

public interface UserApi {
    /**
     * 查询用户绑定情况
     */
    @ApiEndpoint("/finance/koa/react/api/finance/app/user/status.do")
    public Observable<UserStatusInfo> getUserBindInfo();
}

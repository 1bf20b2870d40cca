/*
 * Declares the settings page calls: read and write user settings, fetch fund and bank-card binding
 * status, read the latest login device, and a nested key lookup for extra setting groups and the
 * large-font switch.
 */
package com.quarevan.financial.network.api;

import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.data.bean.SettingInfo;
import com.quarevan.financial.data.bean.StatusInfo;
import com.quarevan.financial.data.bean.UserBankStatus;
import com.quarevan.financial.data.bean.UserLoginInfo;
import com.quarevan.financial.data.entity.LargeFontSwitchBean;
import com.quarevan.financial.network.dto.SetSettingReq;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import unnamed.ApiKey;
import unnamed.HttpApi;
import unnamed.QueryField;
import io.reactivex.Observable;

/**
 * 设置页
 *
 */

public interface SettingApi {
    /**
     * 查询用户设置项
     */
    @ApiEndpoint("/finance/operate/setting/queryAppSetting.do")
    public Observable<List<SettingInfo>> getSettingInfo();

    /**
     * 修改设置
     */
    @ApiEndpoint("/finance/operate/setting/appSetting.do")
    public Observable<StatusInfo> setSetting(@BodyParam SetSettingReq setSettingReq);

    /**
     * 查询用户基金和银行卡绑定情况
     */
    @ApiEndpoint("/finance/akita/api/user-status")
    public Observable<UserBankStatus> getUserBankStatus(@BodyParam Object object);

    /**
     * platforms is sent as one query string; unlike the other calls here, this path sits under
     * /userauth.
     */
    @ApiEndpoint("/userauth/getLatestLoginDevice")
    public Observable<UserLoginInfo> getLatestLoginInfo(@QueryField("platforms") String platforms);

    /**
     * Holds the key lookups for this page and is distinct from DiscoveryApi.HiveApi despite the
     * shared name. Both keys yield lists wrapped in Config1.
     */
    @HttpApi
    public interface HiveApi {
        @ApiKey(key = "user_settings")
        Observable<Config1<List<Banner.SettingExtraGroup>>> getSettingExtras();

        @ApiKey(key = "native_large_font_version_switch")
        Observable<Config1<List<LargeFontSwitchBean>>> getLargeFontSwitchConfig();
    }

}

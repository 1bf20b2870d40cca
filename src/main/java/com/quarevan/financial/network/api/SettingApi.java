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
import unnamed.BaseHolder;
import unnamed.BodyParam;
import unnamed.HiveKey;
import unnamed.HiveService;
import unnamed.QueryField;

/**
 * 设置页
 *
 */

public interface SettingApi {
    /**
     * 查询用户设置项
     */
    @ApiEndpoint("/finance/operate/setting/queryAppSetting.do")
    public BaseHolder<List<SettingInfo>> getSettingInfo();

    /**
     * 修改设置
     */
    @ApiEndpoint("/finance/operate/setting/appSetting.do")
    public BaseHolder<StatusInfo> setSetting(@BodyParam SetSettingReq setSettingReq);

    /**
     * 查询用户基金和银行卡绑定情况
     */
    @ApiEndpoint("/finance/akita/api/user-status")
    public BaseHolder<UserBankStatus> getUserBankStatus(@BodyParam Object object);

    /**
     * platforms is sent as one string query field.
     */
    @ApiEndpoint("/userauth/getLatestLoginDevice")
    public BaseHolder<UserLoginInfo> getLatestLoginInfo(@QueryField("platforms") String platforms);

    @HiveService
    public interface HiveApi {
        /**
         * The "user_settings" key returns a list of Banner.SettingExtraGroup.
         */
        @HiveKey(key = "user_settings")
        BaseHolder<Config1<List<Banner.SettingExtraGroup>>> getSettingExtras();

        /**
         * The "native_large_font_version_switch" key returns a list of LargeFontSwitchBean
         * entries.
         */
        @HiveKey(key = "native_large_font_version_switch")
        BaseHolder<Config1<List<LargeFontSwitchBean>>> getLargeFontSwitchConfig();
    }

}

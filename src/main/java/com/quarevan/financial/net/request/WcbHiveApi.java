package com.quarevan.financial.net.request;

import com.quarevan.financial.data.entity.AppLinkMapEntity;
import com.quarevan.financial.data.entity.FirstBuyBean;
import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.data.entity.HomeBottomStyleListBean;
import com.quarevan.financial.data.entity.HomeBottomStyleV5_4;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.quarevan.financial.net.bean.hive.VirtualDeviceConfig;
import com.quarevan.financial.util.WebNewHostConfigUtil;
import com.quarevan.financial.util.WebUrlInterceptUtil;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.BaseHolder;
import unnamed.HiveKey;
import unnamed.HiveService;
import unnamed.ObservableCall;

/**
 * Hive 接口定义
 *
 */
@HiveService
public interface WcbHiveApi {

    /**
     * Web目前的回调拦截规则配置下发
     */
    @HiveKey(key = "app-intercept-config")
    ObservableCall<Config1<List<WebUrlInterceptUtil.InterceptConfig>>> getWebUrlInterceptConfig();

    /**
     * Web目前的域名下发
     */
    @HiveKey(key = "new_host_config")
    ObservableCall<Config1<List<WebNewHostConfigUtil.HostConfig>>> getWebNewHost();

    /**
     * 未注册首购弹窗
     */
    @HiveKey(key = "home_buy_pop")
    ObservableCall<Config1<List<FirstBuyBean>>> checkFirstBuy();

    /**
     * 主Activity底部tab
     */
    @HiveKey(key = "wcb_tabs")
    ObservableCall<Config1<HomeBottomStyleListBean>> getWcbTabs();

    /**
     * 主Activity底部tab
     */
    @HiveKey(key = "wcb_bottom_tabs")
    ObservableCall<Config1<HomeBottomStyleListBean>> getWcbHomeTabs();

    /**
     * 主Activity底部tab（v5.4）
     */
    @HiveKey(key = "wcb_bottom_tabs_v5_4")
    ObservableCall<Config1<List<HomeBottomStyleV5_4>>> getWcbHomeTabsV5();

    /**
     * The "app_link_mappings" key arrives as a list of AppLinkMapEntity wrapped in Config1. A
     * change to the list element type must match the shape of the configured value.
     */
    @HiveKey(key = "app_link_mappings")
    ObservableCall<Config1<List<AppLinkMapEntity>>> getAppLinkMappings();

    /**
     * Unlike the other keys in this interface, this one returns BaseHolder instead of
     * ObservableCall, so callers use a different call type for the virtual-device blacklist.
     */
    @HiveKey(key = "blacklist_of_virtual_devices")
    BaseHolder<Config1<VirtualDeviceConfig>> getVirtualDeviceConfig();

    /**
     * "signup_config" is a single SignupConfig object, not a list like most keys here.
     */
    @HiveKey(key = "signup_config")
    ObservableCall<Config1<SignupConfig>> getSignupConfig();

    /**
     * 基金tab列表
     */
    @HiveKey(key = "fund_tabs")
    ObservableCall<Config1<List<FpTabBean>>> fpFundTabList();

    /**
     * 金融tab列表
     */
    @HiveKey(key = "shelf_tabs")
    ObservableCall<Config1<List<FpTabBean>>> fpFinanceTabList();
}

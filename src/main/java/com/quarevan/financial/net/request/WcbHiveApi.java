/*
 * Declares config lookups for the main app shell: web URL intercept rules and hosts, a
 * first-purchase popup, bottom tab layouts, app link mappings, the virtual-device blacklist,
 * signup settings, and the fund and finance tab lists. Each method takes no arguments and is bound
 * to a key string through @ApiKey. Its payload comes wrapped in Config1 inside an Observable, as a
 * list or as a single bean depending on the key. Three keys serve the bottom tabs: wcb_tabs and
 * wcb_bottom_tabs share HomeBottomStyleListBean, while wcb_bottom_tabs_v5_4 yields a list of
 * HomeBottomStyleV5_4, so a caller that switches keys must also switch how it reads the result.
 */
package com.quarevan.financial.net.request;

import com.quarevan.financial.data.entity.AppLinkMapEntity;
import com.quarevan.financial.data.entity.FirstBuyBean;
import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.data.entity.HomeBottomStyleListBean;
import com.quarevan.financial.data.entity.HomeBottomStyleV5_4;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.quarevan.financial.net.bean.hive.VirtualDeviceConfig;
import com.quarevan.financial.util.WebNewHostConfigUtil$HostConfig;
import com.quarevan.financial.util.WebUrlInterceptUtil$InterceptConfig;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiKey;
import unnamed.HttpApi;
import io.reactivex.Observable;

/**
 * Hive 接口定义
 *
 */
@HttpApi
public interface WcbHiveApi {

    /**
     * Web目前的回调拦截规则配置下发
     */
    @ApiKey(key = "app-intercept-config")
    rx.Observable<Config1<List<WebUrlInterceptUtil$InterceptConfig>>> getWebUrlInterceptConfig();

    /**
     * Web目前的域名下发
     */
    @ApiKey(key = "new_host_config")
    rx.Observable<Config1<List<WebNewHostConfigUtil$HostConfig>>> getWebNewHost();

    /**
     * 未注册首购弹窗
     */
    @ApiKey(key = "home_buy_pop")
    rx.Observable<Config1<List<FirstBuyBean>>> checkFirstBuy();

    /**
     * 主Activity底部tab
     */
    @ApiKey(key = "wcb_tabs")
    rx.Observable<Config1<HomeBottomStyleListBean>> getWcbTabs();

    /**
     * 主Activity底部tab
     */
    @ApiKey(key = "wcb_bottom_tabs")
    rx.Observable<Config1<HomeBottomStyleListBean>> getWcbHomeTabs();

    /**
     * 主Activity底部tab（v5.4）
     */
    @ApiKey(key = "wcb_bottom_tabs_v5_4")
    rx.Observable<Config1<List<HomeBottomStyleV5_4>>> getWcbHomeTabsV5();

    /**
     * Returns the app link mapping entries as a list under key app_link_mappings, on an RxJava 1
     * Observable.
     */
    @ApiKey(key = "app_link_mappings")
    rx.Observable<Config1<List<AppLinkMapEntity>>> getAppLinkMappings();

    /**
     * Unlike the other keys in this interface, this one returns an RxJava 2 Observable instead of an
     * RxJava 1 Observable, so callers use a different call type for the virtual-device blacklist.
     */
    @ApiKey(key = "blacklist_of_virtual_devices")
    Observable<Config1<VirtualDeviceConfig>> getVirtualDeviceConfig();

    /**
     * Unlike the tab keys, signup_config yields a single SignupConfig rather than a list.
     */
    @ApiKey(key = "signup_config")
    rx.Observable<Config1<SignupConfig>> getSignupConfig();

    /**
     * 基金tab列表
     */
    @ApiKey(key = "fund_tabs")
    rx.Observable<Config1<List<FpTabBean>>> fpFundTabList();

    /**
     * 金融tab列表
     */
    @ApiKey(key = "shelf_tabs")
    rx.Observable<Config1<List<FpTabBean>>> fpFinanceTabList();
}

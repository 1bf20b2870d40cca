/*
 * Holds configuration key names and base site addresses for the network layer. The site fields are
 * public static and settable from outside, and the accessors return them unchanged. Only fundSite
 * is public; the other accessors are visible only inside this package. getNewerHomeBottom and
 * getOldHomeBottom build page addresses by appending fixed paths to the finance site.
 */
package com.finance.sdk.home.net;

import com.lanrovan.lib.common.sdk.SDKManager;

public class Constants {
    // 配置相关
    interface ConfigKey {

        // 挽留跳转   老用户
        String NEWER_ENTRANCE = "homeEntrance_unlogged";

        // 轮播图
        String HOME_BANNER = "home_banner";

        // 首页搜索词
        String SEARCH_WORDS = "search_words";

        // 记账本首页常用功能
        String JZ_HOME_FUNC_ENTRANCE = "shelf_func";

        // 趣赚首页常用功能
        String WCB_HOME_FUNC_ENTRANCE = "homeEntrance_trident";

        // 新用户图片
        String NEWER_NEW_HEAD_IMG = "home_new_head_img";

        // 趣赚自定义首页已上市楼层
        String NEW_MARKET_BANNERS = "home_new_mark_banner";

        String WCB_LOGO_PANEL = "wcb_logo_panel";
    }

    /**
     * These fields stay null until something assigns them, so accessors called earlier return
     * null.
     */
    public static String sFundMainSite;
    public static String sMainSite;
    public static String sConfigSite;
    public static String sHiveSite;
    public static String sAkitaSite;
    public static String sMyPageSite;
    public static String sAetherSite;
    public static String sFundH5Site;
    public static String sAkitaNewSite;
    public static String sUserSite;
    public static String sWkeSite;


    public static String fundSite() {
        return sFundMainSite;
    }

    static String financeSite() {
        return sMainSite;
    }

    static String configSite() {
        return sConfigSite;
    }

    static String hiveSite() {
        return sHiveSite;
    }

    static String akitaSite() {
        return sAkitaSite;
    }

    static String akitaNewSite() {
        return sAkitaNewSite;
    }

    static String myPageSite() {
        return sMyPageSite;
    }

    static String aetherSite() {
        return sAetherSite;
    }

    static String fundH5Site() {
        return sFundH5Site;
    }

    static String userSite() {
        return sUserSite;
    }

    static String wkeSite() {
        return sWkeSite;
    }

    /**
     * Builds a page under the finance site, or a fixed help-center address on platform 41.
     */
    public static String getNewerHomeBottom() {
        // If sMainSite is null, string concatenation produces an address that begins with "null".
        String product = financeSite() + "/fcactive/term/newbie-qa/app/index.html";
        if (SDKManager.getInstance().getPlatform() == 41) {
            product = "https://help.example/help/customerCenter/common/entrance?entranceId=2003&popup=1&platform=41";
        }
        return product;
    }

    /**
     * Appends a fixed path to the finance site, with the same null behaviour as
     * getNewerHomeBottom.
     */
    public static String getOldHomeBottom() {
        String product = financeSite() + "/monthly/info";
        return product;
    }


}

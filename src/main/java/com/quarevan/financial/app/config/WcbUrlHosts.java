/*
 * Holds base URLs as string constants that any class can read as WcbUrlHosts.NAME, or by bare name
 * if it implements the interface. The constants have no behavior. Most are a scheme plus a host,
 * and a few also carry a path. Production entries mostly use https, while most test, K2 and
 * staging entries use plain http. Several names hold the identical string, so changing one of them
 * does not change its duplicates.
 */
package com.quarevan.financial.app.config;

/**
 * Interface fields are implicitly public static final, and String constants like these are
 * compile-time constants. Compiled callers therefore hold a copy of each value, and a changed
 * value reaches them only after they are recompiled.
 */
public interface WcbUrlHosts {
    /**
     * 登录
     */
    String LANROVAN = "https://www.fin.example";
    String LANROVAN_TEST = "http://api.test.fin-internal.example";
    String LANROVAN_API_TEST = "http://hera.ngrok.fincloud.example";

    String LANROVAN_APPMANAGE_TEST_K2 = "http://app-manage.loan.k2.test.fin-internal.example";

    String LANROVAN_FUND_STAGING = "http://api.fund.staging.fin-internal.example";

    String LANROVAN_BASIC = "https://basic.fin.example";

    String LANROVAN_TREASURE = "https://fund.finfund.example";
    String LANROVAN_TREASURE_K2 = "http://www.fund-h51.k2.test.fin-internal.example";

    /**
     * 基金服务端
     */
    String LANROVAN_FUND_TEST = "http://fund.test.fin-internal.example";

    /**
     * k2基金
     */
    String LANROVAN_FUND_TEST_K2 = "http://fund-app.fund-test1.k2.test.fin-internal.example/";


    /**
     * Same host as LANROVAN_TREASURE. It has no trailing slash, but LANROVAN_FUND_TEST_K2 does, so a
     * path appended to each needs a different leading slash.
     */
    String LANROVAN_FUND = "https://fund.finfund.example";

    /**
     * 客户中心相关
     */
    String LANROVAN_CUSTOMER_CENTER = "https://help.fin.example/help/customerCenter/common/entrance";
    /**
     * This entry and LANROVAN_CUSTOMER_CENTER carry the same entrance path on different hosts.
     * Callers can use either whole URL without appending a path.
     */
    String LANROVAN_TEST_CUSTOMER_CENTER = "http://openapi.customer.k2.test.fin-internal.example/help/customerCenter/common/entrance";


    /**
     * LANROVAN_8, LANROVAN_BBS_ARTICLE and LANROVAN_VIP all hold this same host.
     */
    String LANROVAN_8 = "https://8.fin365.example";

    String WAICAI_TESSERACT_TEST = "http://finance-tesseract.finance-test.k2.test.fin-internal.example";

    /**
     * Unlike LANROVAN_FUND_STAGING and LANROVAN_VIP_STAGING, this staging entry uses https.
     */
    String LANROVAN_8_STAGING = "https://8.staging.fin.example";
    /**
     * 我的 page 相关
     */
    String LANROVAN_MY_PAGE_TEST = "http://waes.test.fin-internal.example";

    //=================8 拆分===============
    String LANROVAN_BBS_ARTICLE = "https://8.fin365.example";
    /**
     * Test counterpart of LANROVAN_BBS_ARTICLE. It is on a different host from LANROVAN_8_STAGING.
     */
    String LANROVAN_BBS_ARTICLE_TEST = "http://finance-aether.finance-test.k2.test.fin-internal.example";


    String LANROVAN_USER = "https://user.fin365.example";
    String LANROVAN_VIP = "https://8.fin365.example";
    String LANROVAN_MONEY = "https://money.fin.example";
    String LANROVAN_BBS = "https://bbs.fin.example";
    String LANROVAN_STOCK = "https://stock.fin.example";
    String LANROVAN_MSG_CENTER = "https://msgcenter.fin.example";

    String LANROVAN_BLACKHOLE = "https://blackhole.fin.example";
    String LANROVAN_BLACKHOLE_TEST = "http://blackhole.test.fin-internal.example";

    String LANROVAN_VIP_STAGING = "http://vip.staging.fin-internal.example";
    String LANROVAN_USER_STAGING = "http://user.staging.fin.example";

    String LANROVAN_SMSWEB_TEST = "http://user.test.fin-internal.example";

    String LANROVAN_MSG_CENTER_TEST = "http://message-web.little-boy-test.wke-office.test.fin-internal.example";

    //=================动态 config===========
    String DYNAMIC_SETTINGS_TEST = "http://finance-akita.finance.k2.test.fin-internal.example";

    /**
     * The WACAIYUN constants form a second set on another domain, and every one of them uses plain
     * http. They have 8, money, stock, vip, user and bbs entries like the LANROVAN ones, but the
     * stock entry uses a stock3 subdomain.
     */
    String WACAIYUN = "http://www.fincloud.example";
    String WACAIYUN_8 = "http://8.fincloud.example";
    String WACAIYUN_MONEY = "http://money.fincloud.example";
    String WACAIYUN_STOCK = "http://stock3.fincloud.example";
    String WACAIYUN_VIP = "http://vip.fincloud.example";
    String WACAIYUN_USER = "http://user.fincloud.example";
    String WACAIYUN_BBS = "http://bbs.fincloud.example";
}

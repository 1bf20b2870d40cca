/*
 * Switches the backend addresses used by the app and its embedded SDKs between fixed environments
 * or one custom base URL. Each use* method assigns the static host fields first and only then
 * calls applyHosts, so applyHosts always reads one complete set. applyHosts copies the hosts, a
 * few with a path appended, into static fields and setters of other modules. Code that reads the
 * public fields directly sees a change at once, while the module copies change only when a use*
 * method runs.
 */
package com.quarevan.financial.app;

import com.jalvotra.point.PointSDK;
import com.finance.shelf.data.net.ApiImp;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.MessageItemConfig;

/**
 * Holds one mutable static host per backend. A use* method overwrites them for one environment and
 * then pushes a subset into the SDKs through applyHosts. The initial values match useRelease, but
 * no SDK receives them until some use* method runs, except the wcb home, which the app's start
 * (SdkInitHelperNew.init) hands them. With the system property finance.host set, the start applies
 * useHost (every backend at that base URL).
 */
public class UrlCenter {

    /**
     * The most widely shared host: applyHosts copies it into the finance SDK, ApiImp, the share
     * handler, the asset and home modules, the wcb home and many network site constants.
     */
    public static String apiHost = "https://8.finapp.example";
    public static String webHost = "https://www.finapp.example";
    public static String userHost = "https://user.finapp.example";
    public static String altWebHost = "https://www.finapp.example";
    public static String moneyHost = "https://money.finapp.example";
    public static String stockHost = "https://stock.finapp.example";
    /**
     * fundHost goes to the home constants, FinanceUtils and the wcb home, while fundWebHost goes
     * only to the wcb home; in dev and shouq the two are equal.
     */
    public static String fundHost = "https://fund.fundsite.example";
    public static String fundWebHost = "https://fund.fundsite.example";
    public static String bbsHost = "https://bbs.finapp.example";
    public static String blackholeHost = "https://blackhole.finapp.example";
    public static String msgCenterHost = "https://msgcenter.finapp.example";
    public static String vipHost = "https://vip.finapp.example";
    public static String basicHost = "https://basic.finapp.example";
    public static String loanHost = "https://www.finapp.example";
    /**
     * This is a full URL with a path rather than a bare host, and useHost rebuilds it by appending
     * the same path to its base.
     */
    public static String helpEntranceUrl = "https://help.finapp.example/help/customerCenter/common/entrance";
    /**
     * Besides its own copies, financeHost is the root of the hive sites and the HTTP DNS helpers,
     * which get it with or without a path appended in applyHosts.
     */
    public static String financeHost = "https://8.finapp.example";

    /**
     * applyHosts makes no copy of heraHost, and aetherHost reaches only the wcb home.
     */
    public static String heraHost = "https://www.finapp.example";
    public static String aetherHost = "https://8.finapp.example";

    /**
     * Points every field back to production and pushes the values, which undoes an earlier switch
     * to another environment. The assignments follow a different order from the declarations,
     * which has no effect because applyHosts runs only after all of them.
     */
    public static void useRelease() {
        apiHost = "https://8.finapp.example";
        webHost = "https://www.finapp.example";
        userHost = "https://user.finapp.example";
        moneyHost = "https://money.finapp.example";
        stockHost = "https://stock.finapp.example";
        fundHost = "https://fund.fundsite.example";
        bbsHost = "https://bbs.finapp.example";
        blackholeHost = "https://blackhole.finapp.example";
        msgCenterHost = "https://msgcenter.finapp.example";
        vipHost = "https://vip.finapp.example";
        basicHost = "https://basic.finapp.example";
        loanHost = "https://www.finapp.example";
        fundWebHost = "https://fund.fundsite.example";
        altWebHost = "https://www.finapp.example";
        helpEntranceUrl = "https://help.finapp.example/help/customerCenter/common/entrance";
        financeHost = "https://8.finapp.example";
        heraHost = "https://www.finapp.example";
        aetherHost = "https://8.finapp.example";

        applyHosts();
    }


    /**
     * Differs from release only in apiHost, userHost, fundHost, vipHost and financeHost, three of
     * which use plain http. fundWebHost is not assigned, so it keeps whatever the previous use*
     * call set, for example the fund-h51 address after useTest.
     */
    public static void useStaging() {
        apiHost = "https://8.staging.finapp.example";
        webHost = "https://www.finapp.example";
        userHost = "http://user.staging.finapp.example";
        moneyHost = "https://money.finapp.example";
        stockHost = "https://stock.finapp.example";
        fundHost = "http://api.fund.staging.fininternal.example";
        bbsHost = "https://bbs.finapp.example";
        blackholeHost = "https://blackhole.finapp.example";
        msgCenterHost = "https://msgcenter.finapp.example";
        vipHost = "http://vip.staging.fininternal.example";
        basicHost = "https://basic.finapp.example";
        loanHost = "https://www.finapp.example";
        altWebHost = "https://www.finapp.example";
        helpEntranceUrl = "https://help.finapp.example/help/customerCenter/common/entrance";
        financeHost = "https://8.staging.finapp.example";
        heraHost = "https://www.finapp.example";
        aetherHost = "https://8.finapp.example";

        applyHosts();
    }

    /**
     * Moves every backend to test addresses over plain http; fundHost ends with a slash here but
     * not in release.
     */
    public static void useTest() {
        apiHost = "http://8.fincloud.example";
        webHost = "http://www.fincloud.example";
        userHost = "http://user.fincloud.example";
        moneyHost = "http://money.fincloud.example";
        stockHost = "http://stock3.fincloud.example";
        fundHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        bbsHost = "http://bbs.fincloud.example";
        blackholeHost = "http://blackhole.test.fininternal.example";
        msgCenterHost = "http://message.test.fininternal.example";
        vipHost = "http://vip.fincloud.example";
        basicHost = "http://api.test.fininternal.example";
        loanHost = "http://app-manage.loan.k2.test.fininternal.example";
        fundWebHost = "http://www.fund-h51.k2.test.fininternal.example";
        altWebHost = "http://user.test.fininternal.example";
        helpEntranceUrl = "http://openapi.customer.k2.test.fininternal.example/help/customerCenter/common/entrance";
        financeHost = "http://finance-akita.finance.k2.test.fininternal.example";
        heraHost = "http://hera.ngrok.fincloud.example";
        aetherHost = "http://finance-aether.finance-test.k2.test.fininternal.example";

        applyHosts();
    }

    /**
     * Same as useTest except that apiHost, userHost and vipHost use the qa-prefixed names and
     * fundWebHost points at fund-h52 instead of fund-h51.
     */
    public static void useQa() {
        apiHost = "http://qa8.fincloud.example";
        webHost = "http://www.fincloud.example";
        userHost = "http://qauser.fincloud.example";
        moneyHost = "http://money.fincloud.example";
        stockHost = "http://stock3.fincloud.example";
        fundHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        bbsHost = "http://bbs.fincloud.example";
        blackholeHost = "http://blackhole.test.fininternal.example";
        msgCenterHost = "http://message.test.fininternal.example";
        vipHost = "http://qavip.fincloud.example";
        basicHost = "http://api.test.fininternal.example";
        loanHost = "http://app-manage.loan.k2.test.fininternal.example";
        fundWebHost = "http://www.fund-h52.k2.test.fininternal.example";
        altWebHost = "http://user.test.fininternal.example";
        helpEntranceUrl = "http://openapi.customer.k2.test.fininternal.example/help/customerCenter/common/entrance";
        financeHost = "http://finance-akita.finance.k2.test.fininternal.example";
        heraHost = "http://hera.ngrok.fincloud.example";
        aetherHost = "http://finance-aether.finance-test.k2.test.fininternal.example";

        applyHosts();
    }


    /**
     * Same as useTest except that apiHost, userHost, vipHost and basicHost point at dev addresses,
     * and fundWebHost is set equal to fundHost, trailing slash included.
     */
    public static void useDev() {
        apiHost = "http://8.dev.fininternal.example";
        webHost = "http://www.fincloud.example";
        userHost = "http://user.dev.fininternal.example";
        moneyHost = "http://money.fincloud.example";
        stockHost = "http://stock3.fincloud.example";
        fundHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        bbsHost = "http://bbs.fincloud.example";
        blackholeHost = "http://blackhole.test.fininternal.example";
        msgCenterHost = "http://message.test.fininternal.example";
        vipHost = "http://vip.dev.fininternal.example";
        basicHost = "http://api.dev.fininternal.example";
        loanHost = "http://app-manage.loan.k2.test.fininternal.example";
        fundWebHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        altWebHost = "http://user.test.fininternal.example";
        helpEntranceUrl = "http://openapi.customer.k2.test.fininternal.example/help/customerCenter/common/entrance";
        financeHost = "http://finance-akita.finance.k2.test.fininternal.example";
        heraHost = "http://hera.ngrok.fincloud.example";
        aetherHost = "http://finance-aether.finance-test.k2.test.fininternal.example";

        applyHosts();
    }

    /**
     * Same as useDev except that apiHost, userHost and vipHost point at shouq addresses and
     * basicHost goes back to the test address.
     */
    public static void useShouq() {
        apiHost = "http://8.shouq.fininternal.example";
        webHost = "http://www.fincloud.example";
        userHost = "http://user.shouq.fininternal.example";
        moneyHost = "http://money.fincloud.example";
        stockHost = "http://stock3.fincloud.example";
        fundHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        bbsHost = "http://bbs.fincloud.example";
        blackholeHost = "http://blackhole.test.fininternal.example";
        msgCenterHost = "http://message.test.fininternal.example";
        vipHost = "http://vip.shouq.fininternal.example";
        basicHost = "http://api.test.fininternal.example";
        loanHost = "http://app-manage.loan.k2.test.fininternal.example";
        fundWebHost = "http://fund-app.fund-test1.k2.test.fininternal.example/";
        altWebHost = "http://user.test.fininternal.example";
        helpEntranceUrl = "http://openapi.customer.k2.test.fininternal.example/help/customerCenter/common/entrance";
        financeHost = "http://finance-akita.finance.k2.test.fininternal.example";
        heraHost = "http://hera.ngrok.fincloud.example";
        aetherHost = "http://finance-aether.finance-test.k2.test.fininternal.example";

        applyHosts();
    }

    /**
     * Every backend at one base URL, as the host names it (the system property finance.host, which
     * the app's start reads: SdkInitHelperNew.init).
     */
    public static void useHost(String base) {
        // Chained assignment evaluates right to left and leaves every field holding the same
        // String object.
        apiHost = webHost = userHost = altWebHost = moneyHost = stockHost = fundHost = fundWebHost = base;
        bbsHost = blackholeHost = msgCenterHost = vipHost = basicHost = loanHost = financeHost = base;
        heraHost = aetherHost = base;
        helpEntranceUrl = base + "/help/customerCenter/common/entrance";

        applyHosts();
    }

    /**
     * Only apiHost, moneyHost, bbsHost, msgCenterHost, userHost, vipHost, fundHost, financeHost,
     * webHost and basicHost are copied out, and for the wcb home also aetherHost and fundWebHost. The other fields are
     * visible only through this class. A field assigned
     * directly afterwards does not reach these copies until applyHosts runs again, and only the
     * use* methods call it.
     */
    private static void applyHosts() {
        // The finance SDK's base URL is apiHost, the same host that ApiImp and FinanceUtils get
        // below.
        FinanceSDK.setBaseUrl(apiHost);
        //sdk 打点
        PointSDK.getInstance().setHost(moneyHost);
        // The forum host goes both to BBSHostConfig here and to BBSApplication further down.
        BBSHostConfig.setHost(bbsHost);
        // A new config object is built on each call, with only the host set through the builder.
        MessageCenterSDK.setConfig(new MessageItemConfig.Builder()
                .setHost(msgCenterHost)
                .build());

        //登录注册
        unnamed.FinanceUtils.userHost = userHost;
        //理财
        ApiImp.ApiHost = apiHost;
        // Both ApiImp hosts take apiHost, so node requests and ordinary requests go to the same
        // server.
        ApiImp.NodeApiHost = apiHost;

        //asset
        unnamed.WeChatShareHandler.apiBaseUrl = apiHost;
        // The share handler keeps apiHost and vipHost as two separate bases.
        unnamed.WeChatShareHandler.vipApiBaseUrl = vipHost;
        // the asset module's launcher copies these at its start
        com.finance.asset.FinanceAssetLauncher.setMainSite(apiHost, apiHost);
        // Each launcher setter receives the same host twice.
        com.finance.asset.FinanceAssetLauncher.setVipSite(vipHost, vipHost);
        // The home presentation module keeps its own static copies of three hosts.
        com.finance.home.presentation.Constants.apiHost = apiHost;
        com.finance.home.presentation.Constants.fundHost = fundHost;
        com.finance.home.presentation.Constants.financeHost = financeHost;
        //wcb home
        com.finance.sdk.home.SdkWcbHomeLauncher.setHosts(apiHost, financeHost, aetherHost, fundHost, fundWebHost,
                userHost);

        // the app's own requests and the SDKs that keep a host of their own
        unnamed.FinanceUtils.apiHost = apiHost;
        // These four FinanceUtils fields all take apiHost; of its fields, only moneyHost, fundHost
        // and userHost differ from it.
        unnamed.FinanceUtils.baseUrl = apiHost;
        unnamed.FinanceUtils.mainHost = apiHost;
        unnamed.FinanceUtils.gatewayHost = apiHost;
        unnamed.FinanceUtils.moneyHost = moneyHost;
        unnamed.FinanceUtils.fundHost = fundHost;
        // The fund environment and Frame.SITE_URL get webHost, not fundHost.
        com.jalvotra.financessdk.JalvotraFundEnv.setBaseUrl(webHost);
        com.quavovia.Frame.SITE_URL = webHost;
        // Both HTTP DNS holders take financeHost rather than apiHost.
        unnamed.HttpDnsManager.baseUrl = financeHost;
        com.lanrovan.android.financelib.http.HttpDnsHelper.baseUrl = financeHost;
        com.android.lanrovan.webview.utils.HmOSInterceptUtil.baseUrl = apiHost;
        // The forum application takes bbsHost for the forum and apiHost for its second site.
        com.jalvotra.caimibbssdk.app.BBSApplication.setBbsHost(bbsHost);
        com.jalvotra.caimibbssdk.app.BBSApplication.setZichanHost(apiHost);
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.moneyUrl = moneyHost + "/creditguard";
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.moneyYunUrl = moneyHost + "/creditguard";
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.eightUrl = apiHost;
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.eightYunUrl = apiHost;
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.payUrl = webHost;
        com.quarevan.financial.impl.CreditGuardEnvCallbackImpl.pYunUrl = webHost;
        com.quarevan.financial.Frame.basicBizBaseUrl = basicHost + "/basic-biz";
        // Two HttpSiteConfig classes in different packages both take apiHost.
        com.quarevan.financial.network.HttpSiteConfig.sSite = apiHost;
        com.evnotia.network.HttpSiteConfig.sSite = apiHost;
        com.mellebex.net.Constants.sMainSite = apiHost;
        com.mellebex.net.Constants.sNoticeSite = apiHost;
        com.mellebex.net.Constants.sHiveSite = financeHost + "/finance/akita/api/hive";
        com.mellebex.net.Constants.sAkitaHiveSite = financeHost + "/finance/akita/api/hive";
        com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource.PRODUCTION_PATH = msgCenterHost + "/";
        // The test, production and base URLs all take apiHost, so whichever one frame4open picks
        // resolves to the current environment.
        com.mitator.frame4open.http.base.HttpConst.TEST_URL = apiHost;
        com.mitator.frame4open.http.base.HttpConst.PRODUCTION_URL = apiHost;
        com.mitator.frame4open.http.base.HttpConst.BASE_URL = apiHost;
    }
}

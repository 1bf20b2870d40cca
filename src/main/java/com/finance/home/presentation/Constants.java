package com.finance.home.presentation;

/**
 * Sites of the finance home SDK. FinanceHomeLauncher sets mainSite, fundSite and configSite for
 * the release or debug build; the host app's environment switch (UrlCenter) sets apiHost,
 * fundHost and financeHost, which then take their place.
 */
public class Constants {
    public static String mainSite;
    public static String fundSite;
    public static String configSite;

    public static String apiHost;
    public static String fundHost;
    public static String financeHost;

    private static final String HELP_PATH = "/finance/h5/help.action?need_zinfo=1";

    /** Base URL of the Api requests. */
    public static String getApiUrl() {
        return apiHost != null ? apiHost : mainSite;
    }

    /** Base URL of the FundApi requests. */
    public static String getFundApiUrl() {
        return fundHost != null ? fundHost : fundSite;
    }

    /** Base URL of the config (hive) requests. */
    public static String getConfigApiUrl() {
        return financeHost != null ? financeHost : configSite;
    }

    /**
     * Page the newer users' home bottom ("questions") opens: the help page of the finance site.
     */
    public static String getLoggedInBottomText() {
        return getApiUrl() + HELP_PATH;
    }

    /**
     * Page the old users' home bottom ("learn more") opens: the same help page.
     */
    public static String getLoggedOutBottomText() {
        return getApiUrl() + HELP_PATH;
    }
}

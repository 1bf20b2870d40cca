/*
 * String constants that name home page analytics events: daily income, assets, total assets,
 * search, service, profile, and the "more" entries of the deposit, financial and fund product
 * lists. Each value is the constant's name in lowercase snake case.
 */
package com.finance.sdk.home.skyline;

public final class EventName {

    public static final String FINANCE_WCB_APP_HOME_DAILYINCOME = "finance_wcb_app_home_dailyincome";

    public final static String FINANCE_WCB_APP_HOME_ASSETS = "finance_wcb_app_home_assets";

    public final static String FINANCE_WCB_APP_HOME_TOTALASSETS = "finance_wcb_app_home_totalassets";

    public final static String FINANCE_WCB_APP_HOME_SEARCH = "finance_wcb_app_home_search";

    public final static String FINANCE_WCB_APP_HOME_SERVICE = "finance_wcb_app_home_service";

    public final static String FINANCE_WCB_APP_HOME_PROFILE = "finance_wcb_app_home_profile";

    public final static String FINANCE_WCB_APP_HOME_PRODUCT_DEPOSIT_MORE = "finance_wcb_app_home_product_deposit_more";

    public final static String FINANCE_WCB_APP_HOME_PRODUCT_FINANCIAL_MORE = "finance_wcb_app_home_product_financial_more";

    public final static String FINANCE_WCB_APP_HOME_PRODUCT_FUND_MORE = "finance_wcb_app_home_product_fund_more";
}

package com.finance.sdk.home.net;

/**
 * Sites of the current home, read from the site fields of {@link Constants}, which the SDK's
 * start sets.
 */
public class HomeSiteConfig {
    private HomeSiteConfig() {
    }

    public static String mainSite() {
        return Constants.sMainSite;
    }

    public static String fundSite() {
        return Constants.sFundMainSite;
    }

    public static String hiveSite() {
        return Constants.sHiveSite + "/api/hive";
    }

    public static String akitaSite() {
        return Constants.sAkitaSite;
    }

    /** The customer centre page under the main site. */
    public static String getCustomerCenterUrl() {
        return mainSite() + "/help/customerCenter/common/entrance?entranceId=2003&popup=1&platform=41";
    }

    /** The newcomer help page; same rule as {@link Constants#getNewerHomeBottom()}. */
    public static String getNewerHelpUrl() {
        return Constants.getNewerHomeBottom();
    }
}

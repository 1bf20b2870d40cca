package com.mellebex.net;

/**
 * Base URLs of the investment shelf's four API generators (ApiFactory). The SDK's host sets the
 * sites; an unset site stays null.
 */
public final class Constants {
    /** Shelf products, watch list and newcomer state (InvestApi). */
    public static String sMainSite;
    /** Hive config entries (InvestHiveApi). */
    public static String sHiveSite;
    /** Akita hive config entries (InvestAkitaHiveApi). */
    public static String sAkitaHiveSite;
    /** Area notices (InvestApi). */
    public static String sNoticeSite;

    private Constants() {
    }

    public static String primaryBaseUrl() {
        return sMainSite;
    }

    public static String secondaryBaseUrl() {
        return sHiveSite;
    }

    public static String tertiaryBaseUrl() {
        return sAkitaHiveSite;
    }

    public static String quaternaryBaseUrl() {
        return sNoticeSite;
    }
}

package com.lanrovan.android.bbs.sdk.hometab;

/** What the forum tabs share while the app runs: the ad strip the user closed. */
public class BBSHomeBlackboard {
    public static String closedAdId;

    public static void setClosedAdId(String id) {
        closedAdId = id;
    }
}

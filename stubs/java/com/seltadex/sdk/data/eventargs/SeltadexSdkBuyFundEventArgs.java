package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkBuyFundEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkBuyFundEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

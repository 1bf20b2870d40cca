package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkRedeemFundEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkRedeemFundEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

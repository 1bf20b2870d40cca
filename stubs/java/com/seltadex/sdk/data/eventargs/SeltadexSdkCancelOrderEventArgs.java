package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkCancelOrderEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkCancelOrderEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

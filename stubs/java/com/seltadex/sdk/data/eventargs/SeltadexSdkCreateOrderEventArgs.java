package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkCreateOrderEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkCreateOrderEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

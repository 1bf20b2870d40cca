package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkChangeMobileEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkChangeMobileEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

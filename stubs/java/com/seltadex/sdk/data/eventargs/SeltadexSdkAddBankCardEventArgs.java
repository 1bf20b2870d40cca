package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): one kind of SDK event. */
public class SeltadexSdkAddBankCardEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkAddBankCardEventArgs(String notificationTag) {
        super(notificationTag);
    }
}

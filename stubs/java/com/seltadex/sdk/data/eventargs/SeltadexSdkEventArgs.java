package com.seltadex.sdk.data.eventargs;

/** Stand-in for the fund-trading SDK (not available): an SDK event, tagged with its notification. */
public class SeltadexSdkEventArgs {
    private final String notificationTag;

    public SeltadexSdkEventArgs(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    public String getNotificationTag() {
        return notificationTag;
    }
}

package com.lanrovan.android.messagecentersdk;

/** Entry of the message centre's settings; the app sets the message host through setConfig. */
public class MessageCenterSDK {
    private static MessageItemConfig config = new MessageItemConfig.Builder().build();

    /** A later call replaces the whole config. */
    public static void setConfig(MessageItemConfig itemConfig) {
        config = itemConfig;
    }

    public static MessageItemConfig getConfig() {
        return config;
    }
}

package com.lanrovan.android.trinityconfig;

/** Where the config service is: its environment and host (none until the app sets one). */
public class TrinityConfig {
    private static final TrinityConfig INSTANCE = new TrinityConfig();
    private String env = "online";
    private String host;

    public static TrinityConfig getInstance() {
        return INSTANCE;
    }

    public String getEnv() {
        return env;
    }

    public String getHost() {
        return host;
    }
}

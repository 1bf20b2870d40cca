package com.lanrovan.configsdk.java.lib;

/**
 * Body of a hive config request: the app (empty for the default one), the config group and the
 * keys asked for.
 */
public class HiveBody {
    private final String app;
    private final String group;
    private final String[] keys;

    public HiveBody(String app, String group, String[] keys) {
        this.app = app;
        this.group = group;
        this.keys = keys;
    }

    public String getApp() {
        return app;
    }

    public String getGroup() {
        return group;
    }

    public String[] getKeys() {
        return keys;
    }
}

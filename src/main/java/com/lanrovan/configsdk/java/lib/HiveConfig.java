package com.lanrovan.configsdk.java.lib;

import rx.functions.Func1;

/**
 * Answer of a hive config request: code 0 and the config, or an error code and message.
 */
public class HiveConfig<C> {
    private int code;
    private String error;
    private C config;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public C getConfig() {
        return config;
    }

    /**
     * Takes the config out of the answer; a failed answer becomes an error of the stream.
     */
    public static class MapFunc<C> implements Func1<HiveConfig<C>, C> {
        @Override
        public C call(HiveConfig<C> hiveConfig) {
            if (hiveConfig == null) {
                throw new IllegalStateException("empty hive answer");
            }
            if (hiveConfig.getCode() != 0) {
                throw new IllegalStateException("hive error " + hiveConfig.getCode() + ": " + hiveConfig.getError());
            }
            return hiveConfig.getConfig();
        }
    }
}

package com.lanrovan.configsdk.java.lib;

import com.lanrovan.datacafe.Res;

/**
 * Maps the config of one key to its Res: a missing config is an error.
 */
public class ConfigBeanMapper<T> {
    public Res<T> map(Config1<T> config) {
        if (config == null) {
            return new Res<>(-1, "no config", null);
        }
        return new Res<>(config.getCode(), config.getError(), config.getData());
    }
}

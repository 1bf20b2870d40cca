package com.lanrovan.configsdk.java.lib;

import com.lanrovan.datacafe.Res;

import rx.functions.Func1;

/**
 * The config of one key: the key, its code and error, and its data.
 */
public class Config1<T> {
    private String key;
    private int code;
    private String error;
    private T data;

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    /**
     * Turns the config of one key into its Res through mapper.
     */
    public static class MapFunc<T> implements Func1<Config1<T>, Res<T>> {
        private final ConfigBeanMapper<T> mapper;

        public MapFunc(ConfigBeanMapper<T> mapper) {
            this.mapper = mapper;
        }

        @Override
        public Res<T> call(Config1<T> config1) {
            return mapper.map(config1);
        }
    }
}

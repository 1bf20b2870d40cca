/*
 * Generic wrapper around a list of config entries that each carry one payload; getData returns the
 * first entry's payload, or null when the list is null or empty.
 */
package com.finance.sdk.home.net.dto;

import java.util.List;

public class TridentData<T> {
    private List<Config<T>> config;

    public List<Config<T>> getConfig() {
        return config;
    }

    public T getData() {
        if (config == null || config.isEmpty()) {
            return null;
        }
        // Any entries after the first are ignored.
        return config.get(0).data;
    }

    public void setConfig(List<Config<T>> config) {
        this.config = config;
    }

    public static class Config<D> {
        private D data;

        public D getData() {
            return data;
        }
    }
}

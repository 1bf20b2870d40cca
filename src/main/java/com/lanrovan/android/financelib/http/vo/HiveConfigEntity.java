package com.lanrovan.android.financelib.http.vo;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a hive config answer: one entry per key asked for, each with its data (read as T,
 * also when the server sends it as JSON text), a status, a plain-text value and an error code.
 */
public class HiveConfigEntity<T> {
    @SerializedName("config")
    private List<ConfigBean<T>> config;

    public List<ConfigBean<T>> getConfig() {
        return config;
    }

    public static class ConfigBean<T> {
        @SerializedName("key")
        private String key;
        @JsonAdapter(StringToJsonFactory.class)
        @SerializedName("data")
        private T data;
        @SerializedName("status")
        private int status;
        @SerializedName("value")
        private String value;
        @SerializedName("code")
        private int code;

        public String getKey() {
            return key;
        }

        public T getData() {
            return data;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }

        public int getCode() {
            return code;
        }
    }
}

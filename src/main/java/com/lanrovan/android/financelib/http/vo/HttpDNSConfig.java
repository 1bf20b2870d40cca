/*
 * Gson model of the HTTP DNS config value, filled by Gson's reflective mapping because the class
 * has only getters. It carries its own code, error and data. Data holds two long values and one
 * Platform block each for native and H5, and each Platform has an enable flag, an ignorePaths flag
 * and lists of paths and domains.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HttpDNSConfig {

    /**
     * A key missing from the JSON leaves the field at its default: 0 for numbers, false for flags,
     * and null for strings, blocks and lists.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private String error;

    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "HttpDNSConfig{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        @SerializedName("aliyunLostTime")
        private long aliyunLostTime;

        @SerializedName("gslbLostTime")
        private long gslbLostTime;

        /**
         * The JSON key is "native" but the field needs another name, because native is a reserved
         * word in Java.
         */
        @SerializedName("native")
        private Platform nativeData;

        @SerializedName("H5")
        private Platform H5Data;

        public long getAliyunLostTime() {
            return aliyunLostTime;
        }

        public long getGslbLostTime() {
            return gslbLostTime;
        }

        public Platform getH5Data() {
            return H5Data;
        }

        public Platform getNativeData() {
            return nativeData;
        }
    }

    public static class Platform {
        @SerializedName("enable")
        private boolean enable;

        @SerializedName("ignorePaths")
        private boolean ignorePaths;

        /**
         * The getters return the same lists that Gson built, so a caller that modifies them
         * changes this object.
         */
        @SerializedName("paths")
        private ArrayList<String> paths;

        @SerializedName("domains")
        private ArrayList<String> domains;

        public ArrayList<String> getDomains() {
            return domains;
        }

        public ArrayList<String> getPaths() {
            return paths;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isIgnorePaths() {
            return ignorePaths;
        }

        @Override
        public String toString() {
            return "Platform{" +
                    "enable=" + enable +
                    ", ignorePaths=" + ignorePaths +
                    ", paths=" + paths +
                    ", domains=" + domains +
                    '}';
        }
    }
}

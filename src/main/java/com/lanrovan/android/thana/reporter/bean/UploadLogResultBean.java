/*
 * Holds the upload result's "code" field, mapped from the JSON key of that name; DataBean has no
 * fields.
 */
package com.lanrovan.android.thana.reporter.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 日志上报结果实体类
 */
public class UploadLogResultBean {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public static class DataBean {
    }
}

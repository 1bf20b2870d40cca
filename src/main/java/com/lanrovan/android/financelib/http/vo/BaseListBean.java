package com.lanrovan.android.financelib.http.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An answer whose "data" is a list; it is read from the whole answer object, so the list lands in
 * data.
 */
public class BaseListBean<T> extends BaseBean {
    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

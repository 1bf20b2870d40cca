/*
 * Deserialized binding status with two int flags and three identifier strings, of which only the
 * flags are exposed, as booleans.
 */
package com.quarevan.financial.discovery.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class WXBindBean extends BaseBean {
    @SerializedName("bound")
    // 1=已绑定
    private int bound = -1;

    @SerializedName("wechat")
    private String wechat;

    @SerializedName("openid")
    private String openid;

    @SerializedName("unionid")
    private String unionid;

    @SerializedName("subscribed")
    // 1=已关注
    private int subscribed = -1;

    public boolean isBound() {
        return bound == 1;
    }

    public boolean isSubscribed() {
        return subscribed == 1;
    }
}

/*
 * Gson request body with one long, accountId, written under the same JSON key; toString shows it
 * for logging.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.google.gson.annotations.SerializedName;

/**
 * 通知后台已经解除该券商绑定
 */
public class BAARemoveBrokerAccRequest {

    /**
     * accountId
     */
    @SerializedName("accountId")
    public long accountId;

    @Override
    public String toString() {
        return "BAARemoveBrokerAccRequest{" +
                "accountId=" + accountId +
                '}';
    }
}

/*
 * Gson-mapped record of one broker account. Unlike its neighbours it has no msgpack annotations,
 * so its only mapping here is the JSON keys below.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

public class BAABrokerDetailedEntry {
    @SerializedName("accountHolder")
    public String accountHolder;

    @SerializedName("accountId")
    public long accountId;

    @SerializedName("brokerId")
    public String brokerId;

    @SerializedName("brokerName")
    public String brokerName;

    @SerializedName("fundAccount")
    public String fundAccount;

    /**
     * The printed label is BrokerDetailedEntry, and accountId is left out of the text.
     */
    @Override
    public String toString() {
        return "BrokerDetailedEntry{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", fundAccount='" + fundAccount + '\'' +
                ", accountHolder='" + accountHolder + '\'' +
                '}';
    }
}

/*
 * Broker record that Gson reads from JSON and msgpack packs as a five-slot array. Each field
 * carries both a JSON key and a packed position.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BAABroker {
    @SerializedName("brokerId")
    @Index(0)
    @NotNullable
    public String brokerId;

    /**
     * The JSON key is "name" rather than the field name, and toString also labels it name.
     */
    @SerializedName("name")
    @Index(1)
    @NotNullable
    public String brokerName;

    @SerializedName("orderNo")
    @Index(2)
    @NotNullable
    public int orderNo;

    @SerializedName("tradeable")
    @Index(3)
    @NotNullable
    public boolean tradeable;

    @SerializedName("valid")
    @Index(4)
    @NotNullable
    public boolean valid;
    @Override
    public String toString() {
        return "BAABroker{" +
                "brokerId='" + brokerId + '\'' +
                ", name='" + brokerName + '\'' +
                ", orderNo=" + orderNo +
                ", tradEnable=" + tradeable +
                ", valid=" + valid +
                '}';
    }
}

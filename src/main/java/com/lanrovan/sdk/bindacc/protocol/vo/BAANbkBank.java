/*
 * Bank record mapped two ways: Gson reads it by the keys in @SerializedName, and msgpack packs it
 * as a seven-slot array by @Index. It nests its list of BAANbkBankLoginType entries, and each of
 * those carries a bank id of its own.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAANbkBank {
    @SerializedName("bankId")
    @Index(0)
    @NotNullable
    public long bankId;

    @SerializedName("bankName")
    @Index(1)
    @NotNullable
    public String bankName;

    /**
     * The only optional slot here; every other slot is marked not nullable for packing.
     */
    @SerializedName("phone")
    @Index(2)
    @Optional
    public String phone;

    @SerializedName("orderNo")
    @Index(3)
    @NotNullable
    public int orderNo;

    @SerializedName("isAvailable")
    @Index(4)
    @NotNullable
    public boolean isAvailable;

    @SerializedName("hasSmsCaptcha")
    @Index(5)
    @NotNullable
    public boolean hasSmsCaptcha;

    /**
     * The JSON key is nbkInputTypeInfos, not loginTypes, and the list itself must not be null when
     * packed.
     */
    @SerializedName("nbkInputTypeInfos")
    @Index(6)
    @NotNullable
    public List<BAANbkBankLoginType> loginTypes;

    @Override
    public String toString() {
        return "BAANbkBank{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", phone='" + phone + '\'' +
                ", orderNo=" + orderNo +
                ", isAvailable=" + isAvailable +
                ", hasSmsCaptcha=" + hasSmsCaptcha +
                ", loginTypes=" + loginTypes +
                '}';
    }
}

/*
 * One way of logging into a bank. It is linked to its BAANbkBank by nbkBankId, read from JSON and
 * packed as a six-slot msgpack array.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAANbkBankLoginType {
    @SerializedName("nbkBankId")
    @Index(0)
    @NotNullable
    public long nbkBankId;

    @SerializedName("type")
    @Index(1)
    @NotNullable
    public int type;

    /**
     * The hints and the parse rule are optional strings and may come back null.
     */
    @SerializedName("accHint")
    @Index(2)
    @Optional
    public String accHint;

    @SerializedName("pwdHint")
    @Index(3)
    @Optional
    public String pwdHint;

    @SerializedName("parseRule")
    @Index(4)
    @Optional
    public String parseRule;

    /**
     * Boxed, so null means the value was not sent; this differs from the primitive isAvailable on
     * BAANbkBank.
     */
    @SerializedName("isAvailable")
    @Index(5)
    @Optional
    public Boolean isAvailable;

    @Override
    public String toString() {
        return "BAANbkBankLoginType{" +
                "nbkBankId=" + nbkBankId +
                ", type=" + type +
                ", accHint='" + accHint + '\'' +
                ", pwdHint='" + pwdHint + '\'' +
                ", parseRule='" + parseRule + '\'' +
                ", isAvailable=" + isAvailable +
                '}';
    }
}

/*
 * Gson-mapped summary of one bank card account, keyed by the JSON names below, including the
 * spelling acountHolder.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 银行卡账户简介
 */
public class BAANbkBriefAccount {
    @SerializedName("accId")
    public long accId;

    @SerializedName("acountHolder")
    public String acountHolder;

    @SerializedName("cardNos")
    public String cardNos;

    /**
     * Printed under the label NbkBriefAccount.
     */
    @Override
    public String toString() {
        return "NbkBriefAccount{" +
                "accId=" + accId +
                ", acountHolder='" + acountHolder + '\'' +
                ", cardNos='" + cardNos + '\'' +
                '}';
    }
}

/*
 * One imported bank entry as read from JSON: the bank it belongs to, its name, its import status
 * and time, error text and flags. It nests a full BAANbkBank, so reading one entry also brings
 * that bank's login types. Like BAANbkDetailedEntry, it has @Message but no @Index on any field.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Message;

@Message
public class BAANbkEntry {
    @SerializedName("nbkBank")
    public BAANbkBank nbkBank;

    @SerializedName("entryName")
    public String entryName;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("hasPwd")
    public boolean hasPwd;

    @SerializedName("importedStatus")
    public int importedStatus;

    @SerializedName("importedTime")
    public long importedTime;

    @SerializedName("importingTid")
    public String importingTid;

    @SerializedName("isDeleted")
    public boolean isDeleted;

    @SerializedName("mId")
    public long mId;

    @SerializedName("nbkInputType")
    public int nbkInputType;

    /**
     * The one boxed flag here, so null can stand for not reported, while hasPwd and isDeleted
     * default to false.
     */
    @SerializedName("realNameAuthentication")
    public Boolean realNameAuthentication;

    @Override
    public String toString() {
        return "BAANbkEntry{" +
                "nbkBank=" + nbkBank +
                ", entryName='" + entryName + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", hasPwd=" + hasPwd +
                ", importedStatus=" + importedStatus +
                ", importedTime=" + importedTime +
                ", importingTid='" + importingTid + '\'' +
                ", isDeleted=" + isDeleted +
                ", mId=" + mId +
                ", nbkInputType=" + nbkInputType +
                ", realNameAuthentication=" + realNameAuthentication +
                '}';
    }
}

package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * A bank login entry whose bills feed an account.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CGNbkEntry {
    public CGNbkBank nbkBank;
    public String entryName;
    public String errMsg;
    public boolean hasPwd;
    public int importedStatus;
    public long importedTime;
    public String importingTid;
    public boolean isDeleted;
    public long mId;
    public int nbkInputType;
    public Boolean realNameAuthentication;

    @Override
    public String toString() {
        return "CGNbkEntry{" +
                "nbkBank=" + nbkBank +
                ", entryName=" + entryName +
                ", errMsg=" + errMsg +
                ", hasPwd=" + hasPwd +
                ", importedStatus=" + importedStatus +
                ", importedTime=" + importedTime +
                ", importingTid=" + importingTid +
                ", isDeleted=" + isDeleted +
                ", mId=" + mId +
                ", nbkInputType=" + nbkInputType +
                ", realNameAuthentication=" + realNameAuthentication + '}';
    }
}

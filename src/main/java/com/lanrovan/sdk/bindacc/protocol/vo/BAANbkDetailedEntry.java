/*
 * Pairs one BAANbkEntry with its brief card accounts; Gson reads both fields from JSON.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.msgpack.annotation.Message;

@Message
public class BAANbkDetailedEntry {

    @SerializedName("entry")
    public BAANbkEntry entry;

    @SerializedName("briefAccounts")
    public List<BAANbkBriefAccount> briefAccounts;

    @Override
    public String toString() {
        return "NbkDetailedEntry{" +
                "entry=" + entry +
                ", briefAccounts=" + briefAccounts +
                '}';
    }
}

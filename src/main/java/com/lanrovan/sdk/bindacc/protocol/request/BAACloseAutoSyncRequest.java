/*
 * Gson request body holding a single long, entryId, written under the JSON key entryId; toString
 * shows it for logging.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.google.gson.annotations.SerializedName;

public class BAACloseAutoSyncRequest {

    @SerializedName("entryId")
    public long entryId;

    @Override
    public String toString() {
        return "BAACloseAutoSyncRequest{" +
                "entryId=" + entryId +
                '}';
    }
}

package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;

import java.util.List;

/**
 * 详细分支账户列表结果
 */
public class BAANbkDetailedEntryListResult extends BAABaseResult<BAANbkDetailedEntryListResult.Data> {
    /**
     * 详细分支账户列表数据
     *
     */
    public static class Data {

        /**
         * Mapped only through Gson, so keys must match the JSON names exactly. Any field whose key is
         * absent stays null.
         */
        @SerializedName("entries")
        public List<BAANbkDetailedEntry> entries;

        @SerializedName("lastUptTime")
        public Long lastUptTime;

        @SerializedName("brokerDetailedEntries")
        public List<BAABrokerDetailedEntry> brokerDetailedEntries;

        @Override
        public String toString() {
            return "Data{" +
                    "entries=" + entries +
                    ", lastUptTime=" + lastUptTime +
                    ", brokerDetailedEntries=" + brokerDetailedEntries +
                    '}';
        }
    }
}

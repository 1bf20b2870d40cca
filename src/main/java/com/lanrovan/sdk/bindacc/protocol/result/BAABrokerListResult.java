package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 券商列表结果
 */
public class BAABrokerListResult extends BAABaseResult<BAABrokerListResult.Data> {
    /**
     * 券商列表内容对象
     *
     */
    @Message
    public static class Data {

        /**
         * 服务器上次修改时间
         */
        @Index(0)

        @NotNullable
        @SerializedName("lastModTime")
        public long lastModTime;

        /**
         * 返回的券商列表
         */
        @Index(1)
        @Optional
        @SerializedName("brokers")
        public List<BAABroker> brokers;

        /**
         * 是否存在虚拟券商
         */
        @Index(2)
        @Optional
        @SerializedName("isSupperVirtualBroker")
        public boolean isSupperVirtualBroker;

        /**
         * 合并券商列表，按 id 去重后按 orderNo 排序
         */
        public void mergeBrokers(List<BAABroker> toAddBrokers) {
            // When Check.isEmpty(toAddBrokers) is true nothing happens, and brokers keeps its current list.
            if (!Check.isEmpty(toAddBrokers)) {
                List<BAABroker> finalBrokers = new ArrayList<>();
                HashSet<Object> ids = new HashSet<>();
                // Existing brokers are added first, so on a brokerId clash the existing entry is kept
                // and the incoming one dropped.
                if (!Check.isEmpty(brokers)) {
                    for (BAABroker broker : brokers) {
                        // Null entries are skipped. Duplicates already in brokers are all kept, since
                        // only incoming brokers are checked against ids.
                        if (broker != null) {
                            ids.add(broker.brokerId);
                            finalBrokers.add(broker);
                        }
                    }
                }
                for (BAABroker toAdd : toAddBrokers) {
                    // ids grows as brokers are added, so a brokerId repeated within toAddBrokers is
                    // kept only once, the first time.
                    if (toAdd != null && !ids.contains(toAdd.brokerId)) {
                        ids.add(toAdd.brokerId);
                        finalBrokers.add(toAdd);
                    }
                }
                // Collections.sort is stable, so brokers with equal orderNo keep merge order. For
                // example, existing orderNo 2 and new orderNo 1 give [new, existing].
                Collections.sort(finalBrokers, new BrokerOrderComparator(this));
                // brokers is replaced by a new list, and the previous list object is left unmodified.
                brokers = finalBrokers;
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "lastModTime=" + lastModTime +
                    ", brokers=" + brokers +
                    ", isSupperVirtualBroker=" + isSupperVirtualBroker +
                    '}';
        }

        static class BrokerOrderComparator implements Comparator {

            final Data data;

            BrokerOrderComparator(Data data1) {
                data = data1;
            }

            @Override
            public int compare(Object first, Object second) {
                return compareBrokers((BAABroker) first, (BAABroker) second);
            }

            public int compareBrokers(BAABroker first, BAABroker second) {
                // Orders by orderNo ascending; for example, 3 and 5 give -2. Equal orderNo values give 0.
                return first.orderNo - second.orderNo;
            }
        }
    }
}

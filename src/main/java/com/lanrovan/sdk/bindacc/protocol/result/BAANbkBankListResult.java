/*
 * MessagePack reply for the bank list, plus a broker list and a virtual-broker flag, that can also
 * merge a further batch of banks into its own list. mergeBanks keeps the banks it already holds
 * first, adds only incoming banks whose bankId is new, drops nulls, sorts the result by orderNo
 * through BankOrderComparator and replaces nbkBanks with that new list.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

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
 * 银行列表结果
 *
 */
@Message
public class BAANbkBankListResult {

    @Index(0)

    @NotNullable
    public ResponseStatus status;

    /**
     * 银行列表
     */
    @Index(1)
    @Optional
    public List<BAANbkBank> nbkBanks;

    /**
     * 最后更新时间
     */
    @Index(2)
    @Optional
    public Long lastUptTime;

    /**
     * 支持的券商列表
     */
    @Index(3)
    @Optional
    public List<Broker> brokers;

    /**
     * Boxed Boolean, so null means the reply left the flag out.
     */
    @Index(4)
    @Optional
    public Boolean hasVirtualBroker;

    @Override
    public String toString() {
        return "BAANbkBankListResult{" +
                "status=" + status +
                ", nbkBanks=" + nbkBanks +
                ", lastUptTime=" + lastUptTime +
                ", brokers=" + brokers +
                ", hasVirtualBroker=" + hasVirtualBroker +
                '}';
    }

    /**
     * 合并银行列表，按 id 去重后按 orderNo 排序
     */
    public void mergeBanks(List<BAANbkBank> toAddBanks) {
        // When Check.isEmpty(toAddBanks) is true nothing happens, and nbkBanks keeps its current list.
        if (!Check.isEmpty(toAddBanks)) {
            // A new list is built and assigned at the end, so the previous nbkBanks list is not
            // changed in place.
            List<BAANbkBank> finalBanks = new ArrayList<>();
            // Records the ids seen so far; held banks go in first, so on a duplicate id the bank
            // already held wins.
            HashSet<Object> ids = new HashSet<>();
            if (!Check.isEmpty(nbkBanks)) {
                // Null entries are skipped and never reach the comparator; two held banks with the
                // same id are both kept, since only incoming banks are checked against ids.
                for (BAANbkBank bank : nbkBanks) {
                    if (bank != null) {
                        ids.add(bank.bankId);
                        finalBanks.add(bank);
                    }
                }
            }
            for (BAANbkBank toAdd : toAddBanks) {
                // Example: held ids {1, 2} and incoming ids {2, 3} give ids 1, 2 and 3, with bank
                // 2 taken from the held list.
                if (toAdd != null && !ids.contains(toAdd.bankId)) {
                    ids.add(toAdd.bankId);
                    finalBanks.add(toAdd);
                }
            }
            // Sorts ascending by orderNo; Collections.sort is stable, so banks with equal orderNo
            // keep their insertion order.
            Collections.sort(finalBanks, new BankOrderComparator(this));
            nbkBanks = finalBanks;
        }
    }

    static class BankOrderComparator implements Comparator {

        final BAANbkBankListResult listResult;

        BankOrderComparator(BAANbkBankListResult result) {
            listResult = result;
        }

        @Override
        public int compare(Object first, Object second) {
            return compareBanks((BAANbkBank) first, (BAANbkBank) second);
        }

        public int compareBanks(BAANbkBank first, BAANbkBank second) {
            // Negative when first has the smaller orderNo, for example 3 and 7 give -4, so first
            // sorts earlier.
            return first.orderNo - second.orderNo;
        }
    }

    /**
     * 支持的券商
     *
     */
    @Message
    public static class Broker {

    }

    /**
     * 券商登录方式
     *
     */
    @Message
    public static class BrokerLoginType {
    }
}

package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * The guard fund account, in cents (annualizedReturn in hundredths of a percent).
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class Finance {
    public long balance;
    public long accumulatedIncome;
    public long annualizedReturn;
    public long buyOnWayAmt;

    @Override
    public String toString() {
        return "Finance{" +
                "balance=" + balance +
                ", accumulatedIncome=" + accumulatedIncome +
                ", annualizedReturn=" + annualizedReturn +
                ", buyOnWayAmt=" + buyOnWayAmt + '}';
    }
}

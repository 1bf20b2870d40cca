package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.Comparator;

/**
 * Orders brokers by ascending orderNo for setData. The sort runs inside a try block, and setData
 * ignores any exception it throws.
 */
class SelectBindAccountActivity$AccountAdapter$1 implements Comparator<BAABroker> {
    final SelectBindAccountActivity$AccountAdapter adapter;

    SelectBindAccountActivity$AccountAdapter$1(SelectBindAccountActivity$AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(BAABroker first, BAABroker second) {
        return first.orderNo - second.orderNo;
    }
}

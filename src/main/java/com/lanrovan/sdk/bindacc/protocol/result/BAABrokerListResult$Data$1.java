package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.Comparator;

class BAABrokerListResult$Data$1 implements Comparator {

    final BAABrokerListResult$Data data;

    BAABrokerListResult$Data$1(BAABrokerListResult$Data data1) {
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

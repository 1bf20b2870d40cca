package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.Comparator;

class BAANbkBankListResult$1 implements Comparator {

    final BAANbkBankListResult listResult;

    BAANbkBankListResult$1(BAANbkBankListResult result) {
        listResult = result;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareBanks((BAANbkBank) first, (BAANbkBank) second);
    }

    public int compareBanks(BAANbkBank first, BAANbkBank second) {
        // Negative when first has the lower orderNo, which gives ascending order; for example, 3
        // and 5 yield -2.
        return first.orderNo - second.orderNo;
    }
}

/*
 * Zip combiner that pairs the bank list and the broker list, loaded in parallel by loadAccounts,
 * into one BindAccountData for the account adapter.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.List;

import rx.functions.Func2;

final class SelectBindAccountActivity$10
        implements Func2<List<BAANbkBank>, List<BAABroker>, SelectBindAccountActivity$BindAccountData> {
    SelectBindAccountActivity$10() {
    }

    @Override
    public SelectBindAccountActivity$BindAccountData call(List<BAANbkBank> banks, List<BAABroker> brokers) {
        // Arguments arrive banks first, but the constructor takes brokers first.
        return new SelectBindAccountActivity$BindAccountData(brokers, banks);
    }
}

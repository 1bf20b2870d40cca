/*
 * Pair of broker and bank lists handed to the account adapter. Either may be null, since the
 * single-kind loaders and failed zip sources leave one of them unset.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.List;

class SelectBindAccountActivity$BindAccountData {
    List<BAABroker> brokers;
    List<BAANbkBank> banks;

    public SelectBindAccountActivity$BindAccountData(List<BAABroker> brokers, List<BAANbkBank> banks) {
        this.brokers = brokers;
        this.banks = banks;
    }
}

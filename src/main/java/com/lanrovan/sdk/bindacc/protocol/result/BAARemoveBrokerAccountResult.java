package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 解除券商绑定结果
 */
public class BAARemoveBrokerAccountResult extends BAABaseResult<BAARemoveBrokerAccountResult$Data> {
}

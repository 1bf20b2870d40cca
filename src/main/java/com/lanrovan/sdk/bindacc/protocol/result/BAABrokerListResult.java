package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 券商列表结果
 */
public class BAABrokerListResult extends BAABaseResult<BAABrokerListResult$Data> {
}

package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 详细分支账户列表结果
 */
public class BAANbkDetailedEntryListResult extends BAABaseResult<BAANbkDetailedEntryListResult$Data> {
}

package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 关闭自动更新结果
 */
public class BAACloseAutoSyncResult extends BAABaseResult<BAACloseAutoSyncResult$Data> {
}

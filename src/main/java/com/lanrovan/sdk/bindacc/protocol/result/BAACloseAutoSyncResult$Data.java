package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 关闭自动更新结果
 *
 */
public class BAACloseAutoSyncResult$Data {

    /**
     * The class has no fields, so this always returns "Data{}".
     */
    @Override
    public String toString() {
        return "Data{" +
                '}';
    }
}

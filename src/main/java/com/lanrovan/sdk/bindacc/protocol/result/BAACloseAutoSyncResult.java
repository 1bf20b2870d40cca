package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 关闭自动更新结果
 */
public class BAACloseAutoSyncResult extends BAABaseResult<BAACloseAutoSyncResult.Data> {
    /**
     * 关闭自动更新结果
     *
     */
    public static class Data {

        /**
         * The class has no fields, so this always returns "Data{}".
         */
        @Override
        public String toString() {
            return "Data{" +
                    '}';
        }
    }
}

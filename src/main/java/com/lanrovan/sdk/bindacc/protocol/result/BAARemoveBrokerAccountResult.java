package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 解除券商绑定结果
 */
public class BAARemoveBrokerAccountResult extends BAABaseResult<BAARemoveBrokerAccountResult.Data> {
    /**
     * 解除券商绑定返回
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

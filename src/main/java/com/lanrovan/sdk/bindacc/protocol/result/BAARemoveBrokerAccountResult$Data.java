package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * 解除券商绑定返回
 *
 */
public class BAARemoveBrokerAccountResult$Data {

    /**
     * The class has no fields, so this always returns "Data{}".
     */
    @Override
    public String toString() {
        return "Data{" +
                '}';
    }
}

/*
 * Pairs the stage an executor reports with the result object it produced; both fields are final,
 * and BAANbkLoginActuator.setLastExecutorStatus reads the stage.
 */
package com.lanrovan.sdk.bindacc.vo;

public class BAAExecutorStatus {

    public final BAANbkStatus status;
    public final BAAIExecutorResult result;

    public BAAExecutorStatus(BAANbkStatus status, BAAIExecutorResult result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public String toString() {
        return "BAAExecutorStatus{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

}

package com.lanrovan.sdk.bindacc.vo;

/**
 * A check the bank asks the user to answer during login (image or text captcha).
 */
public abstract class BAALoginVerification {

    /** When the verification arrived (ms). */
    private final long dataLifeTime;
    /** How long the answer stays valid, as the server sent it; null when it sent none. */
    private final Long lastExecutorStatusTime;
    /** Whether the user may ask for another one. */
    private final boolean retry;
    /** The hint shown in the answer field. */
    private final String regularExpression;

    protected BAALoginVerification(long dataLifeTime, Long lastExecutorStatusTime, boolean retry, String regularExpression) {
        this.dataLifeTime = dataLifeTime;
        this.lastExecutorStatusTime = lastExecutorStatusTime;
        this.retry = retry;
        this.regularExpression = regularExpression;
    }

    public boolean canRefresh() {
        return retry;
    }

    public String getHint() {
        return regularExpression;
    }
}

package com.evnotia.network.dto;

/**
 * Like or unlike the post sourceId (the server flips the current state).
 */
public class PraiseReq {
    private long sourceId;

    public PraiseReq(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }
}

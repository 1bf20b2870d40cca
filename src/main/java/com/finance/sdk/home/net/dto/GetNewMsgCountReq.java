/*
 * Request body for a new-message count for one user; the platform code defaults to 41 and the type
 * to "system" until a setter replaces them.
 */
package com.finance.sdk.home.net.dto;

public class GetNewMsgCountReq {

    /**
     * Stays 0 until setUserId is called.
     */
    private long userId;

    private int platCode = 41;

    private String type = "system";

    public int getPlatCode() {
        return platCode;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setPlatCode(int platCode) {
        this.platCode = platCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

/*
 * Request body for one page of messages filtered by type and status; paging starts at page 1 with
 * 20 items per page, and the setters let a caller move to later pages or change any field.
 */
package com.finance.sdk.home.net.dto;

public class GetMsgListReq {
    private String type;
    private int pageNum;
    private int pageSize;
    private int msgStatus;

    public GetMsgListReq(String type, int status) {
        // These paging values are defaults that only the setters change.
        this.pageNum = 1;
        this.pageSize = 20;
        this.type = type;
        this.msgStatus = status;
    }

    public int getMsgStatus() {
        return this.msgStatus;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getType() {
        return this.type;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}

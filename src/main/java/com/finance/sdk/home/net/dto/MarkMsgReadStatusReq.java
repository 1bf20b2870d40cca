/*
 * Request body that names one message by its id, plus an attachment string, for marking its read
 * status.
 */
package com.finance.sdk.home.net.dto;

public class MarkMsgReadStatusReq {
    private String attachment;
    private long msgId;

    public String getAttachment() {
        return attachment;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}

package com.lanrovan.android.messagecentersdk.model;

import java.util.List;

/** The message server's answer to a message list request: messages newer than the one asked for. */
public class MsgListResult {
    public int code;
    public String error;
    public List<MsgInfo> messages;
}

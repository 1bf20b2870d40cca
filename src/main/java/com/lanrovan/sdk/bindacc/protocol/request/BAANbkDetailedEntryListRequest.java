package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * 详细分支账户列表请求; the user is told by the request headers, so it carries no fields.
 */
public class BAANbkDetailedEntryListRequest {

    @Override
    public String toString() {
        return "BAANbkDetailedEntryListRequest{}";
    }
}

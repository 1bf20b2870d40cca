/*
 * Request body for uploading a push ID. Gson serializes its three public string fields when
 * RemoteDataSource posts it, and toString shows each field in single quotes.
 */
package com.lanrovan.android.pushsdk.data.source.remote;

import unnamed.StringUtils;

public class PushIdRequest {
    public String pushId;
    public String channelType;
    public String systeminfo;

    @Override
    public String toString() {
        return StringUtils.appendPair(
            new StringBuilder().append("PushIdRequest{pushId='")
                .append(pushId)
                .append("', channelType='")
                .append(channelType)
                .append("', systeminfo='"), systeminfo, "'}");
    }
}

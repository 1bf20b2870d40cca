/*
 * MessagePack reply holding a required status followed by eight optional fields at indexes 1 to 8:
 * an update time, two ids and five URLs.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 淘宝信息返回
 *
 */
@Message
public class BAANBKTaobaoInfoResults {


    @Index(0)

    @NotNullable
    public ResponseStatus status;
    /**
     * Boxed Long, so a reply without it decodes to null instead of 0.
     */
    @Index(1)
    @Optional
    public Long lastUptTime;
    /**
     * The optional string ids at indexes 2 and 3 stay null when the reply omits them.
     */
    @Index(2)
    @Optional
    public String userNameId;
    @Index(3)
    @Optional
    public String passwordId;
    /**
     * The URL fields at indexes 4 to 8 are all Optional strings and stay null when absent.
     */
    @Index(4)

    @Optional
    public String alipayUrl;

    @Index(5)
    @Optional
    public String taobaoUrl;

    @Index(6)
    @Optional
    public String welcomeUrl;

    @Index(7)
    @Optional
    public String cssUrl;

    @Index(8)
    @Optional
    public String smartCssUrl;

    @Override
    public String toString() {
        return "BAANBKTaobaoInfoResults{" +
                "status=" + status +
                ", lastUptTime=" + lastUptTime +
                ", userNameId='" + userNameId + '\'' +
                ", passwordId='" + passwordId + '\'' +
                ", alipayUrl='" + alipayUrl + '\'' +
                ", taobaoUrl='" + taobaoUrl + '\'' +
                ", welcomeUrl='" + welcomeUrl + '\'' +
                ", cssUrl='" + cssUrl + '\'' +
                ", smartCssUrl='" + smartCssUrl + '\'' +
                '}';
    }
}

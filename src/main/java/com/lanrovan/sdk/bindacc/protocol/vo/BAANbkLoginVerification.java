/*
 * Verification challenge used during a bank login, packed as a five-slot msgpack array. The hint,
 * image, text and valid time are optional, while canRefresh is required.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAANbkLoginVerification {
    @Index(0)
    @Optional
    public String hintInfo;

    @Index(1)
    @Optional
    public String verificationByImg;

    @Index(2)
    @Optional
    public String verificationByText;

    /**
     * A boxed Long, so null means no valid time was given rather than zero.
     */
    @Index(3)
    @Optional
    public Long verificationValidTime;

    @Index(4)
    @NotNullable
    public boolean canRefresh;

    @Override
    public String toString() {
        return "BAANbkLoginVerification{" +
                "hintInfo='" + hintInfo + '\'' +
                ", verificationByImg='" + verificationByImg + '\'' +
                ", verificationByText='" + verificationByText + '\'' +
                ", verificationValidTime=" + verificationValidTime +
                ", canRefresh=" + canRefresh +
                '}';
    }
}

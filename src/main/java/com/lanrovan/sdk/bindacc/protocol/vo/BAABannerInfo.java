/*
 * One banner for msgpack transfer: an image address that must be present when packed, then an
 * optional link address.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * banner视图信息类
 */
@Message
public class BAABannerInfo {
    @Index(0)
    @NotNullable
    public String imageUrl;

    /**
     * Null is accepted here on both pack and unpack.
     */
    @Index(1)
    @Optional
    public String linkUrl;

    @Override
    public String toString() {
        return "BAABannerInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}

// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): a message's media.
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
}

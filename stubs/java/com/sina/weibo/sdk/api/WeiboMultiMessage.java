// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): a share message (text, link or image).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public MediaObject mediaObject;
    public ImageObject imageObject;
}

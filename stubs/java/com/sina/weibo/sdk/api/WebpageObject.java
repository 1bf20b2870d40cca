// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): a shared link.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
    public String defaultText;
}

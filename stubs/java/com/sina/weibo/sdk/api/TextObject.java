// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): a message's text.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}

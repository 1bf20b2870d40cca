// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): the 3.x sign-in class WCShareController calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}

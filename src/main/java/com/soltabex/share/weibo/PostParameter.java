package com.soltabex.share.weibo;

/** One text field of a multipart upload. */
public class PostParameter {
    String mName;
    String mValue;

    public PostParameter(String name, String value) {
        mName = name;
        mValue = value;
    }
}

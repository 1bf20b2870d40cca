package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSAtUser": the member picked on the React picker page, to mention with "@" in a post. */
public class BBSParamsForAtUser {
    public String userId;
    public String userName;
}

package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "requestHttpProtocolInfo": the server host the React page is about to call. */
public class BBSParamsForRNHost {
    public String host;
}

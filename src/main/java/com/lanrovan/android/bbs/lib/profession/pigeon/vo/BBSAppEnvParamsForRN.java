package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** The answer to "BBSAppEnvPigeonKey": the server environment the forum runs against. */
public class BBSAppEnvParamsForRN {
    public String env;
}

package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSSelectPortrait": the picked or taken picture. */
public class BBSRNResultForAvatar {
    public String portrait;
}

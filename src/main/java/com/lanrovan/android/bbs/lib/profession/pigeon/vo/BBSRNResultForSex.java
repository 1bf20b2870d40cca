package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSSelectSex": 1 male, 2 female, 0 not set. */
public class BBSRNResultForSex {
    public int sex;
}

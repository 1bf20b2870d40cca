package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** The answer of a call that only reports it was done. */
public class BBSRNResultDefault {
    public boolean success = true;
}

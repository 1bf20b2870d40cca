package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSClosePage": closes the calling page; it carries nothing the page reads. */
public class BBSParamsForClosePage {
}

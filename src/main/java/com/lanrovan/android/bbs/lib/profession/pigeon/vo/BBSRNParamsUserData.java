package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSUserData": asks for the signed-in user; it carries nothing. */
public class BBSRNParamsUserData {
}

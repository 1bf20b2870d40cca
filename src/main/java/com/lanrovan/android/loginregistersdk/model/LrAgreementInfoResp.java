/*
 * Holds one agreement's HTML and integer version, kept intact by @Keep.
 */
package com.lanrovan.android.loginregistersdk.model;

import androidx.annotation.Keep;


@Keep
public class LrAgreementInfoResp {
    public String html;//协议html的字符串
    public int version;//协议版本号
}

/*
 * MessagePack request for logging in again to an existing entry by its id, with an optional
 * password, identification data, Taobao or Alipay cookies and a monthly-statement flag. The fields
 * keep fixed indexes 0 to 6, so reordering or renumbering them changes the wire layout the other
 * side decodes.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 重新登录网银获取子账户
 *
 */
@Message
public class BAANbkLoginByEntryRequest {

    /**
     * 子账户 id
     */
    @Index(0)

    @NotNullable
    public long entryId;

    /**
     * 网银密码，可不填
     */
    @Index(1)
    @Optional
    public String password;

    /**
     * 是否保存网银密码
     */
    @Index(2)

    @NotNullable
    public boolean isSavePwd;

    /**
     * Optional identification details at index 3; null is allowed.
     */
    @Index(3)
    @Optional
    public BAAIdentificationInfo identification;

    /**
     * 登录使用淘宝的 Cookie
     */
    @Index(4)
    @Optional
    public String taobaoCookies;

    /**
     * 登录使用支付宝的 Cookie
     */
    @Index(5)
    @Optional
    public String alipayCookies;

    /**
     * 是否导入月账单
     */
    @Index(6)
    @Optional
    public boolean enableMonth;

    @Override
    public String toString() {
        // Lists every field except enableMonth.
        return "BAANbkLoginByEntryRequest{" +
                "entryId=" + entryId +
                ", password='" + password + '\'' +
                ", isSavePwd=" + isSavePwd +
                ", identification=" + identification +
                ", taobaoCookies='" + taobaoCookies + '\'' +
                ", alipayCookies='" + alipayCookies + '\'' +
                '}';
    }
}

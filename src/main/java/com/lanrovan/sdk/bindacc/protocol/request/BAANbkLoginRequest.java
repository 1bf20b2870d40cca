/*
 * MessagePack request that starts a bank login. Bank id, account type, entry name, password and
 * the save flag are required, while identification, cookies, the monthly-statement flag and Alipay
 * accounts are optional. Indexes 0 to 9 fix the wire order. enableMonth is a primitive boolean, so
 * it is always written and is false unless set.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银登录请求
 *
 */
@Message
public class BAANbkLoginRequest {

    /**
     * Required bank id at index 0; as a primitive long it packs as 0 if never assigned.
     */
    @Index(0)

    @NotNullable
    public long bankId;

    /**
     * 银行账户类型
     */
    @Index(1)

    @NotNullable
    public int accType;

    /**
     * 银行分支账号
     */
    @Index(2)

    @NotNullable
    public String entryName;

    /**
     * Required password at index 3, unlike BAANbkLoginByEntryRequest, where the password is
     * optional.
     */
    @Index(3)

    @NotNullable
    public String password;

    /**
     * 记住密码
     */
    @Index(4)

    @NotNullable
    public boolean isSavePwd;

    /**
     * 用户身份验证信息
     */
    @Index(5)
    @Optional
    public BAAIdentificationInfo identification;

    /**
     * 淘宝的 Cookie
     */
    @Index(6)
    @Optional
    public String taobaoCookies;

    /**
     * 支付宝的 Cookie
     */
    @Index(7)
    @Optional
    public String alipayCookies;

    /**
     * 是否导入月账单
     */
    @Index(8)
    @Optional
    public boolean enableMonth;

    /**
     * 支付宝账号
     */
    @Index(9)
    @Optional
    public String alipayAccounts;

    @Override
    public String toString() {
        // Prints the fields up to alipayCookies; enableMonth and alipayAccounts are not included.
        return "BAANbkLoginRequest{" +
                "bankId=" + bankId +
                ", accType=" + accType +
                ", entryName='" + entryName + '\'' +
                ", password='" + password + '\'' +
                ", isSavePwd=" + isSavePwd +
                ", identification=" + identification +
                ", taobaoCookies='" + taobaoCookies + '\'' +
                ", alipayCookies='" + alipayCookies + '\'' +
                '}';
    }
}

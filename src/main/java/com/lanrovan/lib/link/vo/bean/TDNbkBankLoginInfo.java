package com.lanrovan.lib.link.vo.bean;

/**
 * The login of an existing net-bank entry, to bind it again.
 */
public class TDNbkBankLoginInfo {
    public String account;
    public int loginType;
    public long bankId;
    public long entryId;
}

package com.lanrovan.lib.link.vo.bean;

/**
 * One way to log in to a net bank.
 */
public class TDNbkBankLoginType {
    public long bankId;
    public int type;
    public int typeCode;
    /** "account", "identity", ... */
    public String loginMode;
    public String name;
    public String title;
    public String accountHint;
    public String passwordHint;
    public boolean available;
}

package com.lanrovan.lib.link.vo.bean;

/**
 * The login of an existing net-bank entry, to bind it again.
 */
public class TDNbkBankLoginInfo {
    public String account;
    public int loginType;
    public long bankId;
    public long entryId;
    /** The entry as the card guard keeps it. */
    public long id;
    public int inputType;
    public String entryName;
    public long importedTime;
    public int importedStatus;
    public String errMsg;
    public String importingTid;
    public boolean hasPwd;
    public boolean isDeleted;
    public Boolean realNameAuthentication;
}

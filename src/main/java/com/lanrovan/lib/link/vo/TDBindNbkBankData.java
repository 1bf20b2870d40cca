package com.lanrovan.lib.link.vo;

import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;

/**
 * Link data of binding a net-bank account.
 */
public class TDBindNbkBankData {
    public boolean forResult;
    public TDNbkBank bank;
    public String sourceId;
    /** Opened inside another module's flow (the card guard), not from the app's own screens. */
    public boolean isEmbed;
    public long bankId;
    /** The existing entry to bind again, or null for a new login. */
    public TDNbkBankLoginInfo loginInfo;
}

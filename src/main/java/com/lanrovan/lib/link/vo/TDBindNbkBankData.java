package com.lanrovan.lib.link.vo;

import com.lanrovan.lib.link.vo.bean.TDNbkBank;

/**
 * Link data of binding a net-bank account.
 */
public class TDBindNbkBankData {
    public boolean forResult;
    public TDNbkBank bank;
    public String sourceId;
}

package com.lanrovan.lib.link.vo.bean;

import java.util.List;

/**
 * A net bank as passed between screens.
 */
public class TDNbkBank {
    public long bankId;
    public String name;
    public boolean enabled;
    public List<TDNbkBankLoginType> loginTypes;
}

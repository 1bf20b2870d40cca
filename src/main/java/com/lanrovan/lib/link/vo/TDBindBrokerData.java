package com.lanrovan.lib.link.vo;

import com.lanrovan.lib.link.vo.bean.TDBroker;

/**
 * Link data of binding a broker account.
 */
public class TDBindBrokerData {
    public boolean forResult;
    public TDBroker broker;
    public String brokerId;
}

package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/** The notice about money waiting to be transferred: a short and a long text. */
public class TransferInfoBean extends BaseBean {
    private String shortText;
    private String longText;

    public String getShortText() {
        return shortText;
    }

    public String getLongText() {
        return longText;
    }
}

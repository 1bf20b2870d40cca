package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/** The user's regular investment (automatic investment plan) count and its description. */
public class MipNumBean extends BaseBean {
    private int aipNum;
    private String desc;

    public int getAipNum() {
        return aipNum;
    }

    public String getDesc() {
        return desc;
    }
}

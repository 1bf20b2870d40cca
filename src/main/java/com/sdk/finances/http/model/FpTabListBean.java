package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * The tabs of the product market.
 */
public class FpTabListBean extends BaseBean {
    private ArrayList<FpTabBean> classifies;

    public ArrayList<FpTabBean> getClassifies() {
        return classifies;
    }
}

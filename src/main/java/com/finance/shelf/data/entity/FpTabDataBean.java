package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * The shelf products by category, and the link to the sold-out ("cashed") products.
 */
public class FpTabDataBean extends BaseBean {
    private ArrayList<FpClassifyBean> classifies;
    private String cashedListUrl;
    private boolean hasAllCashed;

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }
}

/*
 * Wraps a list of tab entries in the field classifies, with only a getter declared.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FpTabListBean extends BaseBean {
    ArrayList<FpTabBean> classifies;

    public ArrayList<FpTabBean> getClassifies() {
        return classifies;
    }
}

/*
 * Wraps a list of style entries in the field classifies. The getter returns the stored list
 * itself, so changes made through it change this object.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class HomeBottomStyleListBean extends BaseBean {
    private ArrayList<HomeBottomStyleBean> classifies;

    public ArrayList<HomeBottomStyleBean> getClassifies() {
        return this.classifies;
    }

    public void setClassifies(ArrayList<HomeBottomStyleBean> classifies) {
        this.classifies = classifies;
    }
}
